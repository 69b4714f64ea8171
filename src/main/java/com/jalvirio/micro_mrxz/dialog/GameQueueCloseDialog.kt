/*
 * Confirmation dialog for leaving the game queue, shown full width and centred, and it cannot be
 * dismissed by the back key or an outside touch, so the user must pick a button. Exit sets the
 * GameHelper queue flags and closes the dialog. It then asks GameHelper to exit the game, with the
 * queue quit passed as the callback, closes every dialog through DialogUtil and posts a
 * GAME_QUIT_QUEUE event. Continue only closes this dialog and leaves the queue as it was.
 */
package com.jalvirio.micro_mrxz.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.jalvirio.common.event.EventMessage
import com.jalvirio.common.event.EventTypeEnum
import com.jalvirio.common.event.EventUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.game.GameHelper
import com.jalvirio.micro_mrxz.util.DialogUtil
import com.dradetia.mori.R

/**
 * The !! makes construction throw on a null context, so ctx is non-null in practice.
 */
class GameQueueCloseDialog(context: Context?) : Dialog(context!!, R.style.bottom_dialog) {
    var ctx: Context?

    init{
        ctx = context
        init()
    }

    fun init(){
        setContentView(R.layout.dialog_quit_queue_game)
        findViewById<View>(R.id.game_dialog_exit).setOnClickListener { exitQueue(it) }
        findViewById<TextView>(R.id.game_dialog_continue)?.setOnClickListener { continueQueue(it) }
        // Screen width in pixels; the 0 fallback applies only if the resource chain yields null.
        val width = (ctx?.resources?.displayMetrics?.widthPixels ?: 0.0).toInt()
        window?.attributes?.width = width
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun exitQueue(view: View){
        DLogan.THREE("GameQueueCloseDialog:退出排队")
        // Both flags are set before exitGame is called.
        GameHelper.isQuitQueue = true
        GameHelper.isLogging = false
        cancel()
        // quitQueueFromDialog is only handed to exitGame as its callback and is not called
        // directly here.
        GameHelper.exitGame {
            GameHelper.quitQueueFromDialog()
        }
        DialogUtil.closeAllDialog()
        EventUtils.post(EventMessage(EventTypeEnum.GAME_QUIT_QUEUE,true))
    }

    private fun continueQueue(view: View){
        cancel()
        DLogan.THREE("GameQueueCloseDialog:继续排队")
    }
}
