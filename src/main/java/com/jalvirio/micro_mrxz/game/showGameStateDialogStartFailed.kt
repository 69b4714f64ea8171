/*
 * Suspends for GameHelper.DELAY_TIME, logs a start-failed entry, then shows the start-failed
 * dialog; unlike the reconnect-interrupt paths, logging happens after the delay.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.util.DialogUtil
import kotlinx.coroutines.delay

/**
 * 启动失败弹框
 */
internal suspend fun showGameStateDialogStartFailed(){
    //弹框延迟处理
    delay(GameHelper.DELAY_TIME)
    //弹框--启动失败
    DLogan.THREE("GameHelper-clearAllGameState:启动失败弹框")
    DialogUtil.showGameStartFailedDialog()
}
