package com.jalvirio.micro_mrxz.game

/**
 * Does nothing; callers may invoke it freely as a completion step.
 */
suspend fun preGetGameStatusFinish() {
    // Intentionally empty.
}
