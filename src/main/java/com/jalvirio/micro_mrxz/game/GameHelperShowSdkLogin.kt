/*
 * Waits GameHelper.DELAY_TIME, then calls DialogUtil.closeAllDialog.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.micro_mrxz.util.DialogUtil
import kotlinx.coroutines.delay

internal suspend fun showSdkLogin() {
    //采用延时
    delay(GameHelper.DELAY_TIME)
    DialogUtil.closeAllDialog()
}
