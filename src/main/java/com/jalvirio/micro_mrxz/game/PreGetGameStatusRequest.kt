/*
 * Reads the login token and game token from shared preferences and sends them to the userGameState
 * service. The service's wrapped result is returned without changes.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.common.http.bean.HttpResultEntity
import com.jalvirio.common.model.GameStatusBean
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.micro_mrxz.app.RetrofitApi

suspend fun preGetGameStatusRequest(): HttpResultEntity<GameStatusBean> {
    val map: MutableMap<String, String> = mutableMapOf()
    val reqGameToken: String? = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "gameToken")
    val token: String? = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "login_token")
    // A missing value is still sent, as an empty string, so the map always holds both keys.
    map["token"] = token ?: ""
    map["gameToken"] = reqGameToken ?: ""
    return RetrofitApi.instance.apiGameService
        .userGameState(map)
}
