/*
 * Handles an Int status code by comparing two GameStatusBean snapshots: the earlier state passed
 * in at construction and GameHelper.tempGameStatusBean. Code 0 with a temp gameState of 0 picks a
 * follow-up from the earlier state: a delayed start-failed dialog for 2, or an abort dialog for 1,
 * 5 or 3, but only while the app's activity is on top. Code 0 with a temp gameState of 3 shows the
 * leave-out dialog, or sets backNeedShowLeaveOut when in background. Any other code calls
 * GameHelper.startRollGameState.
 */
package com.jalvirio.micro_mrxz.game

import androidx.fragment.app.FragmentActivity

import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.event.EventMessage
import com.jalvirio.common.event.EventTypeEnum
import com.jalvirio.common.event.EventUtils
import com.jalvirio.common.model.GameStatusBean
import com.jalvirio.common.utils.AndroidUtil
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.util.DialogUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * beforBean is the earlier state the caller supplies; when it is null, the clear-game path returns
 * without any dialog.
 */
internal class GameHelperOnMessageEventStatus(private val beforBean: GameStatusBean?) :
    (@JvmSuppressWildcards() Int) -> Unit {

    override fun invoke(it: Int) {
        // Runs for every status code, before any branch or early return.
        GameHelper.mSdk?.resetTouchTimer()
        when (it) {
            0 -> {
                DLogan.THREE("GameHelper:status:无网--到有网,不在游戏状态时，之前的状态1:${beforBean?.gameState},tempGameStatusBean:${GameHelper.tempGameStatusBean}")
                // With no temp state, code 0 does nothing.
                if (GameHelper.tempGameStatusBean != null) {
                    // Example: temp gameState 0 with earlier state 2 launches the delayed failure
                    // dialog; earlier state 4 matches no branch, so nothing happens.
                    val needClearGame =
                        GameHelper.tempGameStatusBean?.gameState != null && GameHelper.tempGameStatusBean?.gameState == 0
                    if (needClearGame) {
                        if (beforBean == null) {
                            return
                        }
                        DLogan.THREE("GameHelper:clearAllGameState:gameStatusBean:${GameHelper.gameStatusBean?.gameState}")
                        if (beforBean.gameState == 2) {
                            // The new scope on Dispatchers.Main has no parent job, so nothing in
                            // this class cancels the pending dialog.
                            CoroutineScope(Dispatchers.Main).launch(block = GameHelperOnMessageEventDelayedFailure())
                        } else if (beforBean.gameState == 1 || beforBean.gameState == 5) {
                            // A null or non-FragmentActivity top activity counts as not in front.
                            val mTopActivity = AppLifecycleCallbacks.topActivity as? FragmentActivity
                            val isTop = AndroidUtil.isTopActivity(mTopActivity)
                            DLogan.THREE("GameHelper-clearAllGameState:前台还是后台:$isTop")
                            if (isTop) {
                                // The abort dialog is only shown when the queue-overtime dialog is
                                // absent or not showing.
                                val need =
                                    DialogUtil.gameQueueOverTimeDialog == null || DialogUtil.gameQueueOverTimeDialog?.isShowing == false
                                if (need) {
                                    DLogan.THREE("GameHelper-clearAllGameState:前台显示异常框:${isTop}")
                                    GameHelper.showGameAbortDialog()
                                }
                            }
                        } else if (beforBean.gameState == 3) {
                            // Unlike the 1 and 5 branch, the top activity is passed without a
                            // FragmentActivity cast.
                            val mTopActivity = AppLifecycleCallbacks.topActivity
                            val isTop = AndroidUtil.isTopActivity(mTopActivity)
                            if (isTop) {
                                DLogan.THREE("GameHelper-clearAllGameState3:前台显示离开太久框")
                                GameHelper.showGameAbortDialog()
                            }
                        }
                    } else {
                        // Reached when temp gameState is null or not 0; only 3 leads to the
                        // leave-out handling.
                        val needLeaveOut =
                            GameHelper.tempGameStatusBean != null && GameHelper.tempGameStatusBean?.gameState == 3
                        if (needLeaveOut) {
                            val mTopActivity = AppLifecycleCallbacks.topActivity
                            val isTop = AndroidUtil.isTopActivity(mTopActivity)
                            if (isTop) {
                                DLogan.THREE("GameHelper-clearAllGameState:前台显示离开太久框")
                                GameHelper.showLeaveOutDialog()
                            } else {
                                // In background no dialog is shown here; only the flag is set.
                                GameHelper.backNeedShowLeaveOut = true
                            }
                        }
                    }
                }
            }
            else -> {
                // Any code other than 0 calls startRollGameState; code 3 also posts a CHECK_RECONN
                // event.
                GameHelper.startRollGameState()
                if (it == 3) {
                    //主动查询重连
                    EventUtils.post(EventMessage(EventTypeEnum.CHECK_RECONN))
                }
            }
        }
    }
}
