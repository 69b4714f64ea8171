/*
 * Holds a private lambda that, when invoked, sets GameHelper.backNeedShowLeaveOut to true.
 */
package com.jalvirio.micro_mrxz.game

private val RollingNoOperation: () -> Unit = {
    GameHelper.backNeedShowLeaveOut = true
}
