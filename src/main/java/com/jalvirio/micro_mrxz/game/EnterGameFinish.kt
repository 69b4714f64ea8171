/*
 * Provides a suspend CoroutineScope extension whose body performs no work.
 */
package com.jalvirio.micro_mrxz.game

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.enterGameFinish(){

}
