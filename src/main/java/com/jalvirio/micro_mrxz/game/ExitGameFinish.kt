/*
 * Invokes the supplied callback directly; exitGameTask passes it in as its finish step.
 */
package com.jalvirio.micro_mrxz.game

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.exitGameFinish(succ:()->Unit){
    succ()
}
