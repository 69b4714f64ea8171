/*
 * Holds a private lambda with an empty body, so invoking it does nothing.
 */
package com.jalvirio.micro_mrxz.game

private val RtcBackToFront: () -> Unit = {
}
