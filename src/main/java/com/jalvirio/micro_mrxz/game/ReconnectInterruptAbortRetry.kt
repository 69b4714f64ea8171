/*
 * Suspends for GameHelper.DELAY_TIME, then shows the abort dialog, logging nothing.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.micro_mrxz.util.DialogUtil
import kotlinx.coroutines.delay

internal suspend fun reconnectInterruptAbortRetry(){
    delay(GameHelper.DELAY_TIME)
    DialogUtil.showGameAbortDialog()
}
