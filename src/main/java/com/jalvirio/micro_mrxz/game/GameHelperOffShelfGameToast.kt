/*
 * Suspend callback that shows the passed error message as a toast through the showToast extension.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.micro_mrxz.util.showToast

import kotlinx.coroutines.CoroutineScope

internal class GameHelperOffShelfGameToast : (suspend (CoroutineScope, String) -> Unit) {
    override suspend operator fun invoke(scope: CoroutineScope, errorMsg: String) {
        errorMsg.showToast()
    }
}
