/*
 * Builds the userGameState request from the caller's token and the gameToken saved in shared
 * preferences, logs it with both tokens masked, and returns the wrapped GameStatusBean response.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.common.http.bean.HttpResultEntity
import com.jalvirio.common.model.GameStatusBean
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.app.RetrofitApi
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchGameState(token: String): HttpResultEntity<GameStatusBean> {
    val params = LinkedHashMap<String, String>().apply {
        this["token"] = token
        // When no gameToken has been saved, the key is still sent, with an empty value.
        this["gameToken"] = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "gameToken") ?: ""
    }
    DLogan.THREE("/cgame/front/game/userGameState: 请求参数:" + "token:***,gameToken:***")
    return RetrofitApi.instance.apiGameService.userGameState(params)
}
