/*
 * Reports a failed enter-game request by showing its message as a toast and writing it to the log.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.util.showToast

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.enterGameError(errorMsg:String){
    errorMsg.showToast()
    DLogan.THREE("GameHelper enterGame:请求失败:"+errorMsg)
}
