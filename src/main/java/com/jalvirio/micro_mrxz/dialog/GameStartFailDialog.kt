/*
 * Tells the user the game failed to start. Its single button cancels the dialog, sets
 * GameHelper.exitStatus to 2, clears GameHelper state and posts a GAME_CLOSE_RTCACTIVITY event.
 */
package com.jalvirio.micro_mrxz.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView

import com.jalvirio.common.event.EventMessage
import com.jalvirio.common.event.EventTypeEnum
import com.jalvirio.common.event.EventUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.game.GameHelper
import com.dradetia.mori.R

/**
 * description : 游戏启动失败弹框
 */
class GameStartFailDialog(context: Context?) : Dialog(context!!, R.style.bottom_dialog) {

    var ctx:Context ?= null

    init {
        ctx = context
        init()
    }

    fun init() {
        setContentView(R.layout.dialog_game_start_fail)

        findViewById<TextView>(R.id.dialog_cancel)?.setOnClickListener {
            DLogan.THREE("GameStartFailDialog-游戏启动失败-确定")
            cancel()
            // exitStatus is assigned before clearAll runs and before the close event is posted.
            GameHelper.exitStatus = 2
            GameHelper.clearAll()
            EventUtils.post(EventMessage(EventTypeEnum.GAME_CLOSE_RTCACTIVITY))
        }

        val width = (ctx?.resources?.displayMetrics?.widthPixels ?: 0.0).toInt()
        window?.attributes?.width = width
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
        // Not cancelable, so the button is the only way to leave the dialog.
        setCancelable(false)
    }

}
