/*
 * Reports a failed exit-game request by showing its message as a toast.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.micro_mrxz.util.showToast

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.exitGameError(errorMsg:String){
    errorMsg.showToast()
}
