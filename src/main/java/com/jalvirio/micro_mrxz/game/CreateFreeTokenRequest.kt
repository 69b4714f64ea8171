/*
 * Logs the uniqueId, then sends it as a one-entry map under key uniqueId to createFreeToken and
 * returns the server's HttpResultEntity.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.common.http.bean.HttpResultEntity
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.app.RetrofitApi

internal suspend fun createFreeTokenRequest(uniqueId: String): HttpResultEntity<String> {
    DLogan.THREE("GameHelper createFreeToken:request:uniqueId:$uniqueId")
    return RetrofitApi.instance.apiGameService.createFreeToken(mapOf("uniqueId" to uniqueId))
}
