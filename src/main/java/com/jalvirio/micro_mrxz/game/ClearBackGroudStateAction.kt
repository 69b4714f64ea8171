/*
 * A callback object implementing () -> Unit whose invoke body is empty.
 */
package com.jalvirio.micro_mrxz.game

internal object ClearBackGroudStateAction : () -> Unit {
    override fun invoke() {}
}
