/*
 * A launch-compatible suspend block whose body does nothing when invoked.
 */
package com.jalvirio.micro_mrxz.game

import kotlinx.coroutines.CoroutineScope

internal class GameHelperOffShelfGameFinish : (suspend (CoroutineScope) -> Unit) {
    override suspend operator fun invoke(scope: CoroutineScope) {}
}
