/*
 * Starts a poll of the game status on GameHelper's shared Timer, once a second. It returns early
 * if a task and timer already exist. Each tick calls startGetGameStatus with false. On success,
 * type 3 triggers rollingNoOperation when the top activity is RtcActivity. Then, still only on
 * RtcActivity, loading is hidden and the queue-success dialog is closed.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.ui.home.RtcActivity
import com.jalvirio.micro_mrxz.util.DialogUtil
import java.util.Timer
import java.util.TimerTask

class RollGameStateStarter {
    fun run() {
        // Both fields must be set to skip. If only the timer exists, a new task is created and
        // scheduled on it.
        if (GameHelper.mTimerTask != null && GameHelper.mTimer != null) {
            DLogan.THREE("GameHelper:startRollGameState:return")
            // 轮询已开启，则不再重复开启
            return
        }
        GameHelper.mTimerTask = object : TimerTask() {
            override fun run() {
                GameHelper.startGetGameStatus(false, {
                    DLogan.THREE("GameHelper:startRollGameState:轮询游戏状态：$it,isNeedShowLoading:${GameHelper.isNeedShowLoading}")
                    if (it == 3) {
                        val activity = AppLifecycleCallbacks.topActivity
                        if (activity is RtcActivity)
                            GameHelper.rollingNoOperation()

                    }
                    // With no SDK this is null, which is treated the same as having no stream.
                    val isGetStream = GameHelper.mSdk?.getCurrentStreamState()
                    DLogan.THREE("GameHelper:startRollGameState:isNeedShowLoading:${GameHelper.isNeedShowLoading},isGetStream:$isGetStream")
                    val activity = AppLifecycleCallbacks.topActivity
                    if (activity is RtcActivity) {
                        // Loading is hidden if it isn't needed or if a stream is present.
                        if (!GameHelper.isNeedShowLoading) {
                            GameHelper.hideLoading()
                        }
                        if (isGetStream == true) {
                            GameHelper.hideLoading()
                        }
                        DialogUtil.closeGameQueueSuccDialog()
                    }
                }, {

                })
            }
        }
        if (GameHelper.mTimer == null)
            GameHelper.mTimer = Timer()
        // A delay of 0 makes the first poll run at once, then every 1000 ms. Ticks run on the
        // Timer's background thread.
        GameHelper.mTimer?.schedule(GameHelper.mTimerTask, 0, 1000)
    }

}
