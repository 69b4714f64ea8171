/*
 * Starts a game by passing requestStartGame, together with its result, failure and completion
 * handlers for gameCode, to launchRequestBackAll, and returns the resulting Job.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.micro_mrxz.util.launchRequestBackAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * 游戏启动
 * */
suspend fun CoroutineScope.startGame(gameCode: String): Job {
    return launchRequestBackAll(
        { requestStartGame(gameCode) },
        { handleStartGameResult(gameCode, it) },
        { onStartGameFailed(it) },
        { onStartGameDone() },
        true
    )
}
