/*
 * Forwards the fetched bean to success. Both branches pass it through unchanged, so a null bean
 * gives null.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.common.model.GameStatusBean

suspend fun preGetGameStatusSuccess(bean: GameStatusBean?, success: (GameStatusBean?) -> Unit) {
    if (bean != null) {
        success.invoke(bean)
    } else {
        success.invoke(null)
    }
}
