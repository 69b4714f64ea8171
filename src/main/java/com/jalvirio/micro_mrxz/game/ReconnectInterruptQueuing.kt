/*
 * Logs interrupt game state 2, suspends for GameHelper.DELAY_TIME, then shows the start-failed
 * dialog, so the log entry always precedes the dialog.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.util.DialogUtil
import kotlinx.coroutines.delay

//重连中断处理
internal suspend fun reconnectInterruptQueuing(){
    DLogan.THREE("GameHelper-gsInterrupt--gameState:2")
    delay(GameHelper.DELAY_TIME)
    DialogUtil.showGameStartFailedDialog()
}
