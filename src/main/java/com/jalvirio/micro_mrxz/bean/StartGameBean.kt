/*
 * Carries the values for starting a game session; every field is nullable, mutable and defaulted,
 * so an instance can be built empty.
 */
package com.jalvirio.micro_mrxz.bean

data class StartGameBean(
    var gameCode: String? = null,
    var gameName: String? = null,
    var gameToken: String? = null,
    var remainderTime: Long? = 0,
    var reconnectionFlag: Boolean? = null,
    var playToken: String? = null,
    var startStatus: Int? = 0,
    var queueNum: Int? = 0,
    var pointerMode: Int? = -1,
    var queueGame: String? = null,
    var screenMode: Int? = 0,
    var authFlag: Int? = 0,
    var terminalType: Int? = 0,
    var hangUpSec: Int? = null,
    var userCode: String? = null
) {
    /**
     * Prints ten fields only; gameName, authFlag, terminalType, hangUpSec and userCode are left
     * out, though equals and hashCode still use all fields.
     */
    override fun toString(): String {
        return "StartGameBean(gameCode=$gameCode, gameToken=$gameToken, remainderTime=$remainderTime, reconnectionFlag=$reconnectionFlag, playToken=$playToken, startStatus=$startStatus, queueNum=$queueNum, queueGame=$queueGame, screenMode=$screenMode, pointerMode=$pointerMode)"
    }
}
