/*
 * Builds the parameter map for the enter-game call and passes it to the game service's enterGame,
 * returning that call's result. The map keeps insertion order, so the parameters go out as token,
 * apiVersion, playToken, gameCode and gameToken.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.app.RetrofitApi

import kotlinx.coroutines.CoroutineScope

import java.util.LinkedHashMap

/**
 * token,playToken,gameCode,gameToken
 */
internal suspend fun CoroutineScope.enterGameRequest(playToken:String,gameCode:String?,gameToken:String?) = LinkedHashMap<String, Any>().apply {
    // The login token is read from shared preferences on every call, and a missing value is sent
    // as an empty string.
    val token = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "login_token")
    put("token", token ?: "")
    put("apiVersion", "1.0.0")
    put("playToken", playToken)
    // A null gameCode or gameToken is sent as an empty string, but the log line below prints it as
    // "null".
    put("gameCode", gameCode?:"")
    put("gameToken", gameToken?:"")
    DLogan.THREE(
        "GameHelper enterGame:" + "param：" +
                "playToken:" + playToken + ",gameCode:" + gameCode + ",gameToken:" + gameToken
    )
}.let { RetrofitApi.instance.apiGameService.enterGame(it) }
