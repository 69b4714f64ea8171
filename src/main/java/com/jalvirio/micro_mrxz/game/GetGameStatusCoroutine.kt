/*
 * Requests the game state through fetchGameState using the stored login token, and hands the
 * result to handleGameStatus along with the caller's succ, isReEntry and other. GameHelper.job
 * holds the request in flight. Failures are logged first. Gateway error codes can end the game
 * session, the startup message is ignored, and any other message is shown as a toast. Each failure
 * ends by clearing GameHelper.isLogging and calling other.
 */
package com.jalvirio.micro_mrxz.game

import android.text.TextUtils
import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.ui.home.RtcActivity
import com.jalvirio.micro_mrxz.util.DialogUtil
import com.jalvirio.micro_mrxz.util.launchRequestBackAll
import com.jalvirio.micro_mrxz.util.showToast

class GetGameStatusCoroutine(
    private val succ: (type: Int) -> Unit,
    private val isReEntry: Boolean?,
    private val other: () -> Unit
) {
    fun run() {
        // A missing token becomes an empty string. The check below treats that as logged out: it
        // hides loading and returns without calling succ or other.
        var token = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "login_token") ?: ""
        if (TextUtils.isEmpty(token)) {
            DLogan.THREE("GameHelper:startGetGameStatus:return")
            GameHelper.hideLoading()
            return
        }
        // The old job is cancelled before the new one is stored, so at most one status request
        // stays tracked in GameHelper.job.
        GameHelper.job?.cancel()
        GameHelper.job = launchRequestBackAll(
            { fetchGameState(token) }, { handleGameStatus(it, succ, isReEntry, other) }, { errorMsg ->
                DLogan.THREE("/cgame/front/game/userGameState: 接口请求失败")
                DLogan.THREE("/cgame/front/game/userGameState: errorMsg:$errorMsg")
                DialogUtil.autoUpdateGameQueueSuccDialog()
                if (!TextUtils.isEmpty(errorMsg)) {
                    when (errorMsg) {
                        "GW404", "GW500", "GW502", "GW504" -> {
                            val activity = AppLifecycleCallbacks.topActivity
                            // Gateway codes tear down the game only when the top activity isn't
                            // RtcActivity. On RtcActivity, only the log lines and the common tail
                            // below run.
                            if (activity !is RtcActivity) {
                                GameHelper.isGwForceQuit = true
                                showToast("游戏启动失败")
                                GameHelper.exitStatus = 12
                                GameHelper.job?.cancel()
                                GameHelper.cancelTimer()
                                GameHelper.exitGame {
                                    GameHelper.backNeedShowLeaveOut = true
                                }
                                DLogan.THREE("GameHelper:GW404():${GameHelper.backNeedShowLeaveOut}")
                                // The cached status beans and queue flags are cleared, so the next
                                // status query starts from an empty state.
                                GameHelper.gameStatusBean = null
                                GameHelper.tempGameStatusBean = null
                                GameHelper.queueSuccShow = false
                                GameHelper.isQuitQueue = false
                            }
                        }
                        "游戏启动中" -> {
                        }
                        else -> {
                            showToast(errorMsg)
                        }
                    }
                }
                // This runs on every failure, including an empty message and the ignored startup
                // message.
                GameHelper.isLogging = false
                other()
            }, {
            }, true)
    }
}
