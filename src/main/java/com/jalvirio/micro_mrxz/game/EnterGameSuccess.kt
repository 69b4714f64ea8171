/*
 * Provides a suspend CoroutineScope extension that takes a result but performs no work.
 */
package com.jalvirio.micro_mrxz.game

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.enterGameSuccess(result:Any?){

}
