/*
 * Suspends for GameHelper.DELAY_TIME without blocking the thread, logs, then has DialogUtil show
 * the start-failed dialog; usable as a coroutine launch block.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.util.DialogUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class GameHelperDelayedStartFailedDialog : (suspend (CoroutineScope) -> Unit) {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(GameHelper.DELAY_TIME)
        DLogan.THREE("GameHelper-clearAllGameState:启动失败弹框")
        DialogUtil.showGameStartFailedDialog()
    }
}
