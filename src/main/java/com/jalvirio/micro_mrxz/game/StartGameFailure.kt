/*
 * Handles a failed start request: resets the logging flag and hides loading. It then maps DSP10001
 * to the no-container dialog and 500 to the start-failure dialog, and shows any other message as a
 * toast.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.util.DialogUtil
import com.jalvirio.micro_mrxz.util.showToast
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.onStartGameFailed(errorMsg: String) {
    GameHelper.isLogging = false
    DLogan.THREE("GameHelper:startGame:other,启动游戏失败,errorMsg:$errorMsg")
    GameHelper.hideLoading()
    when (errorMsg) {
        "DSP10001" -> {
            DLogan.THREE("GameHelper:startGame:other,没有容器")
            DialogUtil.showUnidleDialog()
        }
        "500" -> {
            DLogan.THREE("GameHelper:startGame:other,500,游戏启动失败")
            DialogUtil.showGameStartFailedDialog()
        }
        else -> showToast(errorMsg)
    }
}
