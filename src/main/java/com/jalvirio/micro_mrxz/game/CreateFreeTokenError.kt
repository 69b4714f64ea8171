/*
 * Failure path for a free-token request: resets isLogging, shows the message, hides loading and
 * logs.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.util.showToast

internal fun createFreeTokenError(msg: String) {
    GameHelper.isLogging = false
    showToast(msg)
    GameHelper.hideLoading()
    DLogan.THREE("GameHelper createFreeToken:请求失败")
}
