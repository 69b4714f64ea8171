/*
 * Sends the stored login token to the service's cancelQueue endpoint and returns the wrapped
 * result.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.common.http.bean.HttpResultEntity
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.micro_mrxz.app.RetrofitApi

internal suspend fun offShelfGame(): HttpResultEntity<Any> {
    val map: MutableMap<String, String> = mutableMapOf()
    // A missing token is sent as an empty string.
    map["token"] = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "login_token") ?: ""
    return RetrofitApi.instance.apiGameService.cancelQueue(map)
}
