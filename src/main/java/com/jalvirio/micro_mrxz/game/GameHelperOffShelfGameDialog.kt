/*
 * Usable as a coroutine launch block: suspends for GameHelper.DELAY_TIME, then has DialogUtil show
 * the off-shelf dialog.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.micro_mrxz.util.DialogUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class GameHelperOffShelfGameDialog : (suspend (CoroutineScope) -> Unit) {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(GameHelper.DELAY_TIME)
        //显示下架 dialog
        DialogUtil.showGameOffShelfDialog()
    }
}
