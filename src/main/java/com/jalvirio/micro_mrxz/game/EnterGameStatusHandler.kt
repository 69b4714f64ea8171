/*
 * Reacts to a game-status result by entering the game again when its state is 2 or 3, unless the
 * user has logged out.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.common.model.GameStatusBean

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.handleEnterGameStatus(
    gamePlayToken: String?,
    bean: GameStatusBean?
) {
    // A null bean does nothing.
    bean?.run {
        if (GameHelper.isLogOut == false) { //退出登录后不再执行该回调进入游戏
            when (gameState) {
                2, 3 -> {
                    // A null play token is passed on as an empty string.
                    GameHelper.enterGame(gamePlayToken ?: "", gameCode, gameToken)
                }
                else -> {
                }
            }
        }
    }
}
