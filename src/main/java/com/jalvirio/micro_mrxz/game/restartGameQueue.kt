package com.jalvirio.micro_mrxz.game

/**
 * 排队接口
 * @param gameCode 游戏编号
 */
fun restartGameQueue(gameCode: String){
    // Re-queues by calling startGame again with the same game code.
    GameHelper.startGame(gameCode)
}
