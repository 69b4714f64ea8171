/*
 * Runs as the non-game callback of a status poll after the network comes back. The callback's
 * constructor receives the status bean saved before reconnecting. It acts only when the freshly
 * polled tempGameStatusBean has gameState 0 and a saved bean exists. It then branches on the saved
 * gameState. For 5 or 1 it shows the abort dialog if the app is in front, unless the
 * queue-overtime dialog is showing. For 3 it asks the RTC screen to close and shows the abort
 * dialog if the app is in front. For 2 it only logs.
 */
package com.jalvirio.micro_mrxz.game

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.event.EventMessage
import com.jalvirio.common.event.EventTypeEnum
import com.jalvirio.common.event.EventUtils
import com.jalvirio.common.model.GameStatusBean
import com.jalvirio.common.utils.AndroidUtil
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.ui.home.RtcActivity
import com.jalvirio.micro_mrxz.util.DialogUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GameHelperOnMessageEventOther(private val beforBean: GameStatusBean?) : () -> Unit {
    override fun invoke() {
        DLogan.THREE("GameHelper:status:无网--到有网,不在游戏状态时，之前的状态2:${beforBean?.gameState}")
        // Comparing the safe call to 0 already fails when tempGameStatusBean is null, so only a
        // current state of 0 passes.
        if (GameHelper.tempGameStatusBean != null && GameHelper.tempGameStatusBean?.gameState == 0) {
            beforBean?.let {
                DLogan.THREE("GameHelper:clearAllGameState:gameStatusBean11:${GameHelper.gameStatusBean?.gameState}")
                // Example: the saved state is 3 and the polled state is 0, so the code takes
                // branch 3. A saved state of 4 matches no branch, so nothing happens.
                when (it.gameState) {
                    5, 1 -> {
                        // A null or non-FragmentActivity top activity counts as not in front.
                        val activity: FragmentActivity? = AppLifecycleCallbacks.topActivity as? FragmentActivity
                        val isTopActivity: Boolean = AndroidUtil.isTopActivity(activity)
                        DLogan.THREE("GameHelper-clearAllGameState:前台还是后台:$isTopActivity")
                        if (isTopActivity) {
                            // Skip the abort dialog while the queue-overtime dialog is on screen
                            if (DialogUtil.gameQueueOverTimeDialog == null
                                || DialogUtil.gameQueueOverTimeDialog?.isShowing == true
                            ) {
                                // Trace of the two checks. If the dialog is null, the outer test
                                // passes but the inner test fails, so the code goes on. If the
                                // dialog exists but is hidden, the outer test fails, so the code
                                // goes on. The method returns early only when the dialog exists
                                // and is showing.
                                if (DialogUtil.gameQueueOverTimeDialog != null) return
                            }
                            DLogan.THREE("GameHelper-clearAllGameState:前台显示异常框:$isTopActivity")
                            GameHelper.showGameAbortDialog()
                        }
                    }
                    3 -> {
                        val activity: Activity? = AppLifecycleCallbacks.topActivity
                        if (activity is RtcActivity) {
                            // Closing happens through a posted event rather than a direct
                            // finish(), and the foreground check below uses the same activity
                            // reference.
                            EventUtils.post(EventMessage(EventTypeEnum.GAME_CLOSE_RTCACTIVITY))
                        }
                        val isTopActivity: Boolean = AndroidUtil.isTopActivity(activity)
                        if (isTopActivity) {
                            DLogan.THREE("GameHelper-clearAllGameState:前台显示游戏中断")
                            GameHelper.showGameAbortDialog()
                        }
                    }
                    // Starts a coroutine on the main dispatcher that only logs the current bean.
                    2 -> CoroutineScope(Dispatchers.Main).launch {
                        DLogan.THREE("GameHelper-clearAllGameState:发送中途断网:${GameHelper.gameStatusBean}")
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
