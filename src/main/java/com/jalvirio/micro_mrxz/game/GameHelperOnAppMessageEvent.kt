/*
 * Turns app-wide event messages into GameHelper state changes and dialogs. It handles helper
 * logout, quitting after long inactivity, resetting the touch timer, coming back to the
 * foreground, losing or regaining the network, and exception logout. When the app quits after long
 * inactivity, it ends the RTC screen and the SDK game, cancels the job and timer, calls exitGame,
 * and may show the leave-out dialog before clearing the status beans and queue flags. When the
 * network comes back, it saves the current status bean first and gives that copy to both polling
 * callbacks, so they can compare it with the state read after reconnecting.
 */
package com.jalvirio.micro_mrxz.game

import android.app.Activity

import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.event.EventMessage
import com.jalvirio.common.event.EventTypeEnum
import com.jalvirio.common.model.GameStatusBean
import com.jalvirio.common.utils.AndroidUtil
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.ui.home.RtcActivity
import com.jalvirio.micro_mrxz.util.DialogUtil
import com.jalvirio.micro_mrxz.util.showToast

import com.dradetia.mori.R

suspend fun onAppMessageEvent(message: EventMessage?) {
    // A null message gives a null eventType, which falls into the empty else branch, so nothing
    // changes.
    when (message?.eventType) {
        EventTypeEnum.LOGIN_HELPER_LOGIN_OUT -> {
            DLogan.THREE("GameHelper-GW401退出")
            GameHelper.exitStatus = 10
            GameHelper.clearAll()
            GameHelper.showGameStateDialog()
        }
        EventTypeEnum.GAME_LONGTIME_UNOPER_QUIT -> {
            DLogan.THREE("game helper-:长时间未操作退出")
            // The activity is read once and used again below for the isTopActivity check, after it
            // may already have been finished.
            val currentActivity: Activity? = AppLifecycleCallbacks.topActivity
            if (currentActivity is RtcActivity) {
                currentActivity.finish()
                GameHelper.mSdk?.exitGame()
                GameHelper.mSdk?.restoreEnterGame()
            }
            GameHelper.exitStatus = 5
            GameHelper.job?.cancel()
            GameHelper.cancelTimer()
            // The trailing lambda is empty, so nothing extra runs when exitGame completes.
            GameHelper.exitGame {
            }
            DLogan.THREE("game helper-:长时间未操作退出:backNeedShowLeaveOut:${GameHelper.backNeedShowLeaveOut}")
            val isTopActivity: Boolean = AndroidUtil.isTopActivity(currentActivity)
            if (isTopActivity) {
                GameHelper.showLeaveOutDialog()
            }
            // The beans and queue flags are cleared only after the dialog decision, so the next
            // poll starts with no prior state.
            GameHelper.gameStatusBean = null
            GameHelper.tempGameStatusBean = null
            GameHelper.queueSuccShow = false
            GameHelper.isQuitQueue = false
        }
        EventTypeEnum.GAME_LONGTIME_UNOPER  -> {
            DLogan.THREE("GameHelper-长时间未操作后重新计时")
            GameHelper.mSdk?.resetTouchTimer()
        }
        EventTypeEnum.APP_FOREGROUND                 -> {
            // Both conditions must hold: the user must not be logged out, and backNeedShowLeaveOut
            // must be set. Otherwise returning to the foreground does nothing.
            if (GameHelper.isLogOut == false && GameHelper.backNeedShowLeaveOut) {
                DLogan.THREE("GameHelper-从后台回到前台时,需要显示离开太久框")
                GameHelper.backToFront()
            }
        }
        // Going to the background is received but ignored.
        EventTypeEnum.APP_BACKGROUND                 -> {
        }
        EventTypeEnum.NET_CHANGE_DISCONNECTED        -> {
            // The toast needs a context for the string resource, so it is skipped when there is no
            // top activity.
            AppLifecycleCallbacks.topActivity?.let {
                showToast(it.getString(R.string.offline))
            }
            GameHelper.queueSuccShow = false
            GameHelper.isQuitQueue = false
            DialogUtil.closeGameQueueSuccAndOvertimeOffline()
            GameHelper.cancelTimer()
        }
        EventTypeEnum.NET_CHANGE_CONNECTED           -> {
            DLogan.THREE("GameHelper:status:无网--到有网")
            // The bean is saved before polling starts, so the callbacks still see the state from
            // before the network dropped.
            val beforBean: GameStatusBean? = GameHelper.gameStatusBean
            GameHelper.startGetGameStatus(false, GameHelperOnMessageEventStatus(beforBean),
                GameHelperOnMessageEventOther(beforBean)
            )
        }
        EventTypeEnum.EXCEPTION_LOGOUT               -> {
            GameHelper.exitStatus = 12
            GameHelper.activeExitGame()
        }
        else -> {

        }
    }
}
