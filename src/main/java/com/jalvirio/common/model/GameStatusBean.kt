/*
 * Holds one game session's status as nullable, mutable properties: most numeric ones default to
 * zero and the rest to null. It is Serializable, so the whole record can go through Java
 * serialization.
 */
package com.jalvirio.common.model

import java.io.Serializable

/**
 * 读取游戏状态信息
 */
class GameStatusBean(
    //游戏状态
    var gameState: Int? = 0,
    var gameToken: String? = null,//游戏token
    var gameTime: Long? = null,//游戏时长
    var gameCode: String? = null,//游戏code
    var gameName: String? = null,//游戏名字
    var appCode: String? = null, //应用code
    var gameIcon: String? = null,//游戏图标
    var waitNumber: Int? = 0,//等待人数
    var rankStartTime: String? = null, //开始计算排队时的时间戳
    var remainderTime: Long? = 0L, //剩余游戏时长
    var screenMode: Int? = 0, //游戏场景
    var pointerMode: Int? = 0, //指针模式
    var playToken: String? = null,
    var requestTime: Long? = null, //请求游戏的时间
    var lockPodRemainderTime: Long? = null,//剩余其他用户释放锁机仓的时间/电竞包厢总锁定时间
    var isPublished: Int? = 0, //是否已经上架
    var firstLogin: Int? = 0,//是否全新用户
    var terminalType: Int? = 0
) : Serializable {

    /**
     * Builds a readable field=value listing for logging; any unset nullable field prints as null
     * because string templates render null that way.
     */
    override fun toString(): String {
        return "GameStatusBean(gameState=$gameState, gameToken=$gameToken, gameTime=$gameTime, " +
                "gameCode=$gameCode, gameName=$gameName, appCode=$appCode, gameIcon=$gameIcon, " +
                "waitNumber=$waitNumber, rankStartTime=$rankStartTime, remainderTime=$remainderTime, " +
                "screenMode=$screenMode, pointerMode=$pointerMode, playToken=$playToken, requestTime=$requestTime" +
                ", lockPodRemainderTime=$lockPodRemainderTime, isPublished=$isPublished)"
    }
}
