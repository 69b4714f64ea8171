/*
 * Asks the game service for the client info of the current smallPackage and returns the wrapped
 * HTTP result.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.common.http.bean.HttpResultEntity
import com.jalvirio.common.utils.smallPackage
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.app.RetrofitApi
import com.jalvirio.micro_mrxz.bean.CgSmallClient

internal suspend fun getSmallInfo(): HttpResultEntity<CgSmallClient> {
    val map: MutableMap<String, Any> = mutableMapOf()
    map["smallPackage"] = smallPackage
    DLogan.THREE("GameHelper getCodeAndStartGame:smallPackage:${smallPackage}")
    // The result is returned as is, so the caller must check for success and null data.
    return RetrofitApi.instance.apiGameService.getSamllInfo(map)
}
