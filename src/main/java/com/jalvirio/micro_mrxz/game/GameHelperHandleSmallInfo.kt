/*
 * Acts on the small-package info by storing its game code in Constants and starting the game with
 * it. When the result or its code is missing, it only clears GameHelper.isLogging.
 */
package com.jalvirio.micro_mrxz.game

import android.text.TextUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.bean.CgSmallClient
import com.jalvirio.micro_mrxz.constant.Constants

internal suspend fun handleSmallInfo(result: CgSmallClient?) {
    DLogan.THREE("GameHelper getCodeAndStartGame:result:${result}")
    if (result != null) {
        // A null gameCode becomes an empty string, which the check below treats as missing.
        Constants.GAME_CODE_DEFAULT = result.gameCode ?: ""
        if (!TextUtils.isEmpty(Constants.GAME_CODE_DEFAULT)) {
            GameHelper.startGame(Constants.GAME_CODE_DEFAULT)
        } else {
            GameHelper.isLogging = false
        }
    } else {
        GameHelper.isLogging = false
    }
}
