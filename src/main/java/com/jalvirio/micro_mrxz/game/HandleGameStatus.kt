/*
 * Interprets one polling response for the user's game state and uses it to drive dialogs,
 * off-shelf handling and the caller's succ callback. A response first passes the early exits
 * (forced quit, queue left, API10032, no data). It then goes through an appCode mismatch check, a
 * gameState 0 branch, and a staleness check against the last requestTime stored for its gameCode,
 * before reaching the 1–5 state switch. GameHelper holds the shared state: tempGameStatusBean
 * records every response that carries data. gameStatusBean is updated only for fresh, same-app,
 * nonzero states, so a later 0 can be compared with the last accepted state.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.event.EventMessage
import com.jalvirio.common.event.EventTypeEnum
import com.jalvirio.common.event.EventUtils
import com.jalvirio.common.http.bean.HttpResultEntity
import com.jalvirio.common.model.GameStatusBean
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.common.utils.appId
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.util.DialogUtil
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.handleGameStatus(
    result: HttpResultEntity<GameStatusBean>?,
    succ: (value: Int) -> Unit,
    isReEntry: Boolean?,
    other: () -> Any
) {
    DLogan.THREE("/cgame/front/game/userGameState: 返回结果:" + result)
    // A forced quit ends handling without calling succ.
    if (GameHelper.isGwForceQuit) return
    //排队中退出了就不继续请求了
    if (true == GameHelper.isQuitQueue) {
        // Leaving the queue reports state code 1 to the caller before returning.
        succ.invoke(1)
        DLogan.THREE("GameHelper:startGetGameStatus():isQuitQueue:true,return")
        return
    }
    val gameStatusBean = result?.data
    // This check runs before the null-data check, so API10032 reports 1 even when data is absent.
    if (result?.code == "API10032") {
        DLogan.THREE("GameHelper:startGetGameStatus:API10032")
        succ.invoke(1)
        return
    }
    GameHelper.isGwForceQuit = false
    // With no data, nothing is stored and succ is not called.
    if (gameStatusBean == null) {
        return
    }
    // remainderTime is persisted as text for every response with data, before any filtering.
    SharedPreferencesUtils.saveStringParam(
        SharedPreferencesUtils.SHARED_PREF, "remainderTimeGame", gameStatusBean.remainderTime.toString()
    )
    GameHelper.tempGameStatusBean = gameStatusBean
    DLogan.THREE("GameHelper:startGetGameStatus:当前游戏状态:" + GameHelper.tempGameStatusBean?.gameState + ",appCode:" + GameHelper.tempGameStatusBean?.appCode)
    // A response for another appCode matters only when its state is 0, and it is then dropped.
    // Example: last accepted state 5 leads to autoUpdateGameQueueSuccDialog; last accepted state
    // 2, or none, leads to other().
    if (!gameStatusBean.appCode.equals(appId)) {
        DLogan.THREE("GameHelper-轮循中appCode改变了")
        if (GameHelper.tempGameStatusBean?.gameState == 0) {
            if (GameHelper.gameStatusBean != null) {
                if (GameHelper.gameStatusBean?.gameState == 5) {
                    DialogUtil.autoUpdateGameQueueSuccDialog()
                } else {
                    other()
                }
            } else {
                other()
            }
        }
        return
    }
    // A same-app state 0 closes all dialogs and then chooses like the branch above. It returns
    // before the staleness check, so it never updates the stored requestTime or gameStatusBean.
    if(gameStatusBean.gameState==0){
        DLogan.THREE("GameHelper-轮循中gameState为0")
        if (GameHelper.tempGameStatusBean != null) {
            if (GameHelper.tempGameStatusBean?.gameState == 0) {
                DialogUtil.closeAllDialog()//关闭所有dialog
                if (GameHelper.gameStatusBean != null) {
                    if (GameHelper.gameStatusBean?.gameState == 5) {
                        DialogUtil.autoUpdateGameQueueSuccDialog()
                    } else {
                        other()
                    }
                } else {
                    other()
                }
            }
        }
        return;
    }
    // 忽略比上一次轮循更早的状态
    val cacheRequestTime = SharedPreferencesUtils.getLongParam(
        SharedPreferencesUtils.SHARED_PREF,
        gameStatusBean.gameCode!!,
        0L
    )
    // Example: stored 1700 and incoming 1650 means the response is dropped. Equal times pass, so a
    // repeated response is handled again.
    if ((gameStatusBean.requestTime ?: 0L) < cacheRequestTime) {
        DLogan.THREE("GameHelper:startGetGameStatus:当前游戏状态requestTime小于上一次轮循，返回")
        return
    }
    // Only responses that pass every filter advance the stored time and become
    // GameHelper.gameStatusBean.
    SharedPreferencesUtils.saveLongParam(
        SharedPreferencesUtils.SHARED_PREF,
        gameStatusBean.gameCode!!,
        gameStatusBean.requestTime!!
    )
    GameHelper.gameStatusBean = gameStatusBean
    when (gameStatusBean.gameState) {
        //排队中
        1 -> {
            // In states 1, 2 and 5, isPublished 0 cancels the polling job and calls offShelfGame.
            if (gameStatusBean.isPublished != 0) {
                // UI updates run only when isReEntry is exactly false; a null value skips them,
                // just as true does.
                if (isReEntry == false) {
                    EventUtils.post(
                        EventMessage(
                            EventTypeEnum.GAME_QUEUE_ING,
                            gameStatusBean.waitNumber ?: 0
                        )
                    )
                    GameHelper.showQueuingFloatDialog(gameStatusBean.waitNumber ?: 0)
                }
            } else {
                DLogan.THREE("GameHelper:startGetGameStatus:当前游戏状态:下架，取消轮循，弹下架框")
                GameHelper.job?.cancel()
                GameHelper.offShelfGame()
            }
            succ.invoke(1)
        }
        2 -> {
            if (gameStatusBean.isPublished == 0) {
                GameHelper.job?.cancel()
                GameHelper.offShelfGame()
            }
            succ.invoke(2)
        }
        3 -> {
            succ.invoke(3)
        }
        //游戏被挤下线了
        4 -> {
            // Being pushed offline sets exitStatus 10 and clears GameHelper before the state
            // dialog is shown.
            if (isReEntry == false) {
                GameHelper.exitStatus = 10
                DLogan.THREE("GameHelper-挤掉了")
                GameHelper.clearAll()
                GameHelper.showGameStateDialog()
            }
            succ.invoke(4)
        }
        //游戏启动成功
        5 -> {
            DLogan.THREE("GameHelper-startGetGameStatus:5,isReEntry:" + isReEntry + ",queueSuccShow：" + GameHelper.queueSuccShow)
            if (gameStatusBean.isPublished != 0) {
                if (isReEntry == false) {
                    // While queueSuccShow is false, the success dialog is shown only if an
                    // activity is on top. Otherwise the existing dialog's countdown is refreshed.
                    if (!GameHelper.queueSuccShow) {
                        val topActivity = AppLifecycleCallbacks.topActivity
                        // lockPodRemainderTime is divided by 1000, so 45000 gives 45; null gives
                        // 0.
                        val remainderTime = GameHelper.gameStatusBean?.lockPodRemainderTime?.div(1000L) ?: 0L
                        if (topActivity != null) {
                            GameHelper.showQueuingSuccDialog(remainderTime)
                        }
                    } else {
                        val remainderTime=GameHelper.gameStatusBean?.lockPodRemainderTime?.div(1000L)?:0L
                        DLogan.THREE("GameHelper-startGetGameStatus:remainderTime:" +remainderTime)
                        // A remaining time of 0 or less switches to the auto-update dialog.
                        if(remainderTime>0) {
                            DialogUtil.updateGameQueueSuccDialog(remainderTime)
                        }else{
                            DialogUtil.autoUpdateGameQueueSuccDialog()
                        }
                    }
                }
            } else {
                GameHelper.job?.cancel()
                GameHelper.offShelfGame()
            }
            succ.invoke(5)
        }
    }
}
