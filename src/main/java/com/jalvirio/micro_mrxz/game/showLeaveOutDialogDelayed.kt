/*
 * Suspends for GameHelper.DELAY_TIME, then shows the leave-game dialog, writing no log entry.
 */
package com.jalvirio.micro_mrxz.game

import com.jalvirio.micro_mrxz.util.DialogUtil
import kotlinx.coroutines.delay

/**
 * 离开游戏弹框
 */
internal suspend fun showLeaveOutDialogDelayed(){
    //弹框延迟处理
    delay(GameHelper.DELAY_TIME)
    DialogUtil.showGameLeaveOutDialog()
}
