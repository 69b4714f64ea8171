/*
 * A suspend hook with an empty body, so calling it has no effect.
 */
package com.jalvirio.micro_mrxz.game

internal suspend fun onGetCodeDone() {
}
