/*
 * Logs interrupt game state 14, suspends for GameHelper.DELAY_TIME, then shows the start-failed
 * dialog, so the log entry always precedes the dialog.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.util.DialogUtil
import kotlinx.coroutines.delay

internal suspend fun reconnectInterruptNoGame(){
    DLogan.THREE("GameHelper-gsInterrupt--gameState:14")
    delay(GameHelper.DELAY_TIME)
    DialogUtil.showGameStartFailedDialog()
}
