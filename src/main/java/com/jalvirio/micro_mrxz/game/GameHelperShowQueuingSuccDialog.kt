/*
 * Reacts to a successful queue based on which activity is on top. If RtcActivity is on top, the
 * queue-success dialog is closed. If AndroidUtil.isTopActivity reports false and the dialog has
 * not been shown yet, a vtime of 1 or less clears the background state and later shows the timeout
 * dialog. Otherwise queueSuccShow is set and the dialog appears after GameHelper.DELAY_TIME on the
 * main dispatcher.
 */
package com.jalvirio.micro_mrxz.game

import android.app.Activity
import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.utils.AndroidUtil
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.ui.home.RtcActivity
import com.jalvirio.micro_mrxz.util.DialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun showQueuingSuccDialog(vtime: Long) {
    val act: Activity? = AppLifecycleCallbacks.topActivity
    val isTopActivity: Boolean = AndroidUtil.isTopActivity(act)
    if (act is RtcActivity) {
        DLogan.THREE("GameHelper showQueuingSuccDialog:RtcActivity-return")
        //在当前页面
        DialogUtil.closeGameQueueSuccDialog()
        return
    }
    if (!isTopActivity) {
        //退出状态
        DLogan.THREE("GameHelper showQueuingSuccDialog:queueSuccShow:" + GameHelper.queueSuccShow + ",vtime:" + vtime)
        // When queueSuccShow is already true, this branch is skipped and the code falls through to
        // show the dialog again below.
        if (!GameHelper.queueSuccShow) {
            if (vtime <= 1) {
                // gameCode is captured before clearBackGroudState runs, so the delayed dialog uses
                // this value even if tempGameStatusBean changes later.
                val gameCode = GameHelper.tempGameStatusBean?.gameCode
                //置灰
                GameHelper.clearBackGroudState()
                CoroutineScope(Dispatchers.Main).launch {
                    //延时出弹窗
                    delay(GameHelper.DELAY_TIME)
                    DialogUtil.showOverTimeDialog(gameCode)
                }
            }
            return
        }
    }
    DLogan.THREE("GameHelper showQueuingSuccDialog:")
    //显示排队弹窗
    GameHelper.queueSuccShow = true
    CoroutineScope(Dispatchers.Main).launch {
        //延时出弹窗
        delay(GameHelper.DELAY_TIME)
        GameHelper.gameStatusBean?.let {
            // The remaining time is divided by 1000, so 45000 gives 45, and 30 is used when it is
            // null. If gameStatusBean is null when the delay ends, no dialog is shown but
            // queueSuccShow stays true.
            DialogUtil.showGameQueueSuccDialog(it.lockPodRemainderTime?.div(1000) ?: 30)
        }
    }
}
