package com.jalvirio.micro_mrxz.game

import kotlinx.coroutines.CoroutineScope

/**
 * Completion hook that startGame passes to launchRequestBackAll; it does nothing.
 */
suspend fun CoroutineScope.onStartGameDone() {
}
