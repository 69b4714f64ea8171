/*
 * Sends a cancel-queue request with the saved login token, then clears both game status beans.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.micro_mrxz.app.RetrofitApi
import com.jalvirio.micro_mrxz.util.launchRequest
import com.jalvirio.micro_mrxz.util.showToast

internal fun cancelQueue() {
    launchRequest({
        val map: MutableMap<String, String> = LinkedHashMap()
        // A missing token sends an empty string instead of skipping the request.
        map["token"] = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "login_token") ?: ""
        RetrofitApi.instance.apiGameService.cancelQueue(map)
    }, {}, { showToast(it) }, {})
    // Cleared outside the request callbacks, so both beans reset whether or not the cancel
    // succeeds.
    GameHelper.gameStatusBean = null
    GameHelper.tempGameStatusBean = null
}
