/*
 * Turns the start-game response code into follow-up actions and GameHelper state changes. On "200"
 * it stores gameToken and userCode in shared preferences and passes non-null data to
 * GameHelper.toStartGameStatus. Every other outcome clears isLogging and hides loading. API10005,
 * API10031 and unrecognised codes also drop both game status beans and show a dialog.
 */
package com.jalvirio.micro_mrxz.game

import android.app.Activity
import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.http.bean.HttpResultEntity
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.bean.StartGameBean
import com.jalvirio.micro_mrxz.dialog.GameDefendDialog
import com.jalvirio.micro_mrxz.util.DialogUtil

internal fun handleStartGameResult(gameCode: String, bean: HttpResultEntity<StartGameBean>?) {
    // A null bean yields a null code, which falls to the else branch and is handled as a failed
    // start.
    when (bean?.code) {
        "200" -> {
            DLogan.THREE("startGame cgame/front/game/startGame: 结果:" + bean?.data)
            //储存gameToken
            SharedPreferencesUtils.saveStringParam(
                SharedPreferencesUtils.SHARED_PREF,
                "gameToken",
                bean?.data?.gameToken
            )
            //储存userCode
            SharedPreferencesUtils.saveStringParam(
                SharedPreferencesUtils.SHARED_PREF,
                "user_code",
                bean?.data?.userCode
            )
            if (bean?.data != null) {
                GameHelper.toStartGameStatus(gameCode, bean?.data!!)
            } else {
                // A success without data is ended the same way as a failure, so isLogging does not
                // stay set.
                GameHelper.apply {
                    isLogging = false
                    hideLoading()
                }
            }
        }

        "API10005" -> {
            DLogan.THREE("GameHelper:startGame:API10005")
            DLogan.THREE("GameHelper:startGame:GameDefendDialog")
            val act: Activity? = AppLifecycleCallbacks.topActivity
            // With no top activity, the defend dialog is skipped, but the state below is still
            // reset.
            act?.let {
                GameDefendDialog(it).show()
            }
            GameHelper.apply {
                gameStatusBean = null
                tempGameStatusBean = null
                // This is the only branch that also resets queueSuccShow.
                queueSuccShow = false
                //关闭启动游戏中状态
                isLogging = false
                hideLoading()
            }
        }

        "API10009" -> {
            // Unlike the other failure branches, this one leaves gameStatusBean and
            // tempGameStatusBean unchanged and shows no dialog.
            GameHelper.isLogging = false
            DLogan.THREE("GameHelper:startGame:API10009")
            GameHelper.hideLoading()
        }

        "API10031" -> {
            DLogan.THREE("GameHelper:startGame:API10009")
            DialogUtil.showGameOffShelfDialog()
            GameHelper.apply {
                gameStatusBean = null
                tempGameStatusBean = null
                //关闭启动游戏中状态
                isLogging = false
                hideLoading()
            }
        }

        else -> {
            DLogan.THREE("GameHelper:startGame:启动游戏失败")
            // The failure dialog is shown before the state is reset and loading is hidden.
            DialogUtil.showGameStartFailedDialog()
            GameHelper.apply {
                isLogging = false
                gameStatusBean = null
                tempGameStatusBean = null
            }
            GameHelper.hideLoading()
        }
    }
}
