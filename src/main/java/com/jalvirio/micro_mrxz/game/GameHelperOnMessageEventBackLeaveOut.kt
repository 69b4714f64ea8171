/*
 * Singleton callback that only sets GameHelper.backNeedShowLeaveOut to true when invoked.
 */
package com.jalvirio.micro_mrxz.game

internal object GameHelperOnMessageEventBackLeaveOut : (() -> Unit) {
    override fun invoke() {
        GameHelper.backNeedShowLeaveOut = true
    }
}
