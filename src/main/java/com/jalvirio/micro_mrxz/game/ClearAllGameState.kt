/*
 * Tears down the current game session and closes a running RtcActivity through an event, then logs
 * both status beans. If an exit is requested, it cancels the job and the timer and exits the game;
 * otherwise it only cancels the timer.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.event.EventMessage
import com.jalvirio.common.event.EventTypeEnum
import com.jalvirio.common.event.EventUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.ui.home.RtcActivity

internal fun clearAllGameState(needExitGame: Boolean?) {
    // Null counts as no exit, so only an explicit true exits.
    if (needExitGame == true) {
        DLogan.THREE("GameHelper exitgame")
        GameHelper.job?.cancel()
        GameHelper.cancelTimer()
        GameHelper.exitGame(ClearAllGameStateExitAction)
    } else {
        GameHelper.cancelTimer()
    }
    val topActivity = AppLifecycleCallbacks.topActivity
    if (topActivity is RtcActivity) {
        EventUtils.post(EventMessage(EventTypeEnum.GAME_CLOSE_RTCACTIVITY))
    }
    DLogan.THREE("GameHelper-clearAllGameState-tempGameStatusBean:${GameHelper.tempGameStatusBean},gameStatusBean:${GameHelper.gameStatusBean}")
}
