/*
 * Sends the start-game request and returns the service's result. It builds a parameter map from
 * the game code, the stored login token, the screen width and height, and the small-package value,
 * then passes the map to the Retrofit game service.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.common.http.bean.HttpResultEntity
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.common.utils.getSmallPackage
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.dygamepaas.utils.DScreenUtils
import com.jalvirio.micro_mrxz.app.CloudApp
import com.jalvirio.micro_mrxz.app.RetrofitApi
import com.jalvirio.micro_mrxz.bean.StartGameBean

internal suspend fun requestStartGame(gameCode: String?): HttpResultEntity<StartGameBean> {
    val map = mutableMapOf<String, Any>()
    map["confirmStart"] = "1"
    // A null game code or a missing login token is sent as an empty string instead of being left
    // out.
    map["gameCode"] = gameCode ?: ""
    map["token"] = SharedPreferencesUtils.getStringParam(
        SharedPreferencesUtils.SHARED_PREF,
        "login_token"
    ) ?: ""
    map["width"] = DScreenUtils.getScreenWidth(CloudApp.appInstance)
    map["height"] = DScreenUtils.getScreenHeight(CloudApp.appInstance)
    map["smallPackage"] = getSmallPackage()
    val allocateKey =
        SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "ALLOCATEKEY")
    // allocateKey goes into the map only when a non-empty value is stored; otherwise the request
    // has no allocateKey entry.
    if (!allocateKey.isNullOrEmpty())
        map["allocateKey"] = allocateKey
    DLogan.THREE("startGame cgame/front/game/startGame: 参数:gameCode:$gameCode")
    DLogan.THREE("startGame cgame/front/game/startGame: allocateKey:$allocateKey")
    return RetrofitApi.instance.apiGameService.startGame(map)
}
