/*
 * Suspend callback taking a scope and an optional result; invoking it does nothing.
 */
package com.jalvirio.micro_mrxz.game

import kotlinx.coroutines.CoroutineScope

internal class GameHelperOffShelfGameSuccess : (suspend (CoroutineScope, Any?) -> Unit) {
    override suspend operator fun invoke(scope: CoroutineScope, result: Any?) {}
}
