/*
 * Handles a failed status prefetch: it logs, ignores errorMsg, and always passes null to success.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.common.model.GameStatusBean
import com.jalvirio.dygamepaas.logan.DLogan

suspend fun preGetGameStatusError(errorMsg: String, success: (GameStatusBean?) -> Unit) {
    DLogan.THREE("GameHelper beforeReconnect:userGameState：请求失败")
    success.invoke(null)
}
