/*
 * Handles a failed code request by clearing GameHelper.isLogging, toasting the error and hiding
 * the loading view.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.util.showToast

internal suspend fun handleGetCodeFailure(errorMsg: String) {
    DLogan.THREE("GameHelper getCodeAndStartGame:failed")
    GameHelper.isLogging = false
    showToast(errorMsg)
    GameHelper.hideLoading()
}
