package com.jalvirio.micro_mrxz.game

import com.jalvirio.micro_mrxz.util.DialogUtil
import kotlinx.coroutines.delay

internal suspend fun reconnectInterruptAbort(){
    // Unlike the paths that log a state number, this one logs nothing and shows the abort dialog
    // instead of the start-failed one.
    delay(GameHelper.DELAY_TIME)
    DialogUtil.showGameAbortDialog()
}
