/*
 * Suspends for GameHelper.DELAY_TIME, then shows the abort dialog; no log entry is written on this
 * path.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.micro_mrxz.util.DialogUtil
import kotlinx.coroutines.delay

/**
 * 异常中断弹框
 */
internal suspend fun showGameAbortDialogDelayed(){
    delay(GameHelper.DELAY_TIME)
    DialogUtil.showGameAbortDialog()
}
