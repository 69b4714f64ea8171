/*
 * A startStatus of 1 calls rebackGame(0, bean). Any other value, including null, starts status
 * polling if it isn't already running.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.micro_mrxz.bean.StartGameBean

class ToStartGameStatusAction(
    private val startStatus: Int?,
    private val bean: StartGameBean
) {
    fun run() {
        if (startStatus == 1) {
            GameHelper.rebackGame(0, bean)
        } else {
            GameHelper.startRollGameState()// 看轮询是否开启，没有则开启轮询
        }
    }
}
