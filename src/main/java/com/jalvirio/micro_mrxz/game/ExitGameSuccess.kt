/*
 * Logs a success line when the exit-game request succeeds, without reading the returned entity.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.common.http.bean.HttpResultEntity
import com.jalvirio.dygamepaas.logan.DLogan

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.exitGameSuccess( entity: HttpResultEntity<Any>?){
    DLogan.THREE("/game/exitGame: " + "结果:成功")
}
