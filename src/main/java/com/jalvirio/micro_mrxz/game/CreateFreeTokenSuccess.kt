/*
 * Handles a free-token result. A null or empty token only shows a failure toast. A real token
 * wipes the shared preferences, restores three saved values, stores the token under login_token
 * and then runs the caller's follow-up.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.util.showToast

internal fun createFreeTokenSuccess(token: String?, other: () -> Any) {
    DLogan.THREE("GameHelper createFreeToken:result:hasToken:${!token.isNullOrEmpty()}")
    if (token.isNullOrEmpty()) {
        showToast("请求失败")
    } else {
        // Device identity values survive the preference reset
        val deviceId = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "DeviceUuid")
        val RsaModulus = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "RsaModulus")
        val ALLOCATEKEY = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "ALLOCATEKEY")
        // The three reads above must run before this clear, or the values they restore would be
        // lost.
        SharedPreferencesUtils.clearAllSpData(SharedPreferencesUtils.SHARED_PREF)
        SharedPreferencesUtils.saveStringParam(SharedPreferencesUtils.SHARED_PREF, "DeviceUuid", deviceId)
        SharedPreferencesUtils.saveStringParam(SharedPreferencesUtils.SHARED_PREF, "RsaModulus", RsaModulus)
        SharedPreferencesUtils.saveStringParam(SharedPreferencesUtils.SHARED_PREF, "login_token", token)
        SharedPreferencesUtils.saveStringParam(SharedPreferencesUtils.SHARED_PREF, "ALLOCATEKEY", ALLOCATEKEY)
        // Runs only after the new login_token has been saved.
        other.invoke()
    }
}
