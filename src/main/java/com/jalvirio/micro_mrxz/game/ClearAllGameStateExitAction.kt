/*
 * An empty callback passed to GameHelper.exitGame by clearAllGameState; invoking it does nothing.
 */
package com.jalvirio.micro_mrxz.game

internal object ClearAllGameStateExitAction : () -> Unit {
    override fun invoke() {}
}
