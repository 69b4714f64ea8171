/*
 * A do-nothing callback for reconnect interruption: invoking it has no effect.
 */
package com.jalvirio.micro_mrxz.game

object GameHelperReconnectInterruptNoOp : () -> Unit {
    override fun invoke() {
        // Intentionally empty.
    }
}
