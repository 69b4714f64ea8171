/*
 * Builds the token and exitStatus parameters and sends them through the game service's quitGame
 * call, returning its result.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.app.RetrofitApi

import kotlinx.coroutines.CoroutineScope

import java.util.LinkedHashMap

internal suspend fun CoroutineScope.exitGameRequest(token:String?)= LinkedHashMap<String, String>().apply {
    // toString() turns a null token into the text "null" rather than an empty string.
    put("token", token.toString())
    put("exitStatus", GameHelper.exitStatus.toString())
    DLogan.THREE("/game/exitGame: " + "请求参数 exitStatus:" + GameHelper.exitStatus)
}.let { RetrofitApi.instance.apiGameService.quitGame(it) }
