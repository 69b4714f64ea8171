/*
 * Shows a non-cancelable, full-width, centered prompt asking whether to leave the game; the exit
 * button closes the dialog and then calls the optional quitListener, while the continue button
 * only closes it.
 */
package com.jalvirio.micro_mrxz.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView

import com.jalvirio.micro_mrxz.listener.QuitGameListener
import com.dradetia.mori.R

/**
 * description : 退出游戏
 */
class GameQuitDialog(context: Context?, var quitListener: QuitGameListener? = null) : Dialog(context!!, R.style.bottom_dialog) {

    var ctx:Context ?= null

    init {
        ctx = context
        init()
    }

    fun init() {
        setContentView(R.layout.dialog_quit_game)
        val width = (ctx?.resources?.displayMetrics?.widthPixels ?: 0.0).toInt()
        window?.attributes?.width = width
        window?.setGravity(Gravity.CENTER)
        // Outside taps and back presses are ignored, so one of the two buttons must be used to
        // close it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        findViewById<TextView>(R.id.game_dialog_exit)?.setOnClickListener {
            // Dismissed before quitGame is called, so the dialog is already closed when the
            // listener runs.
            dismiss()
            quitListener?.quitGame()
        }

        findViewById<TextView>(R.id.game_dialog_continue)?.setOnClickListener {
            dismiss()
        }
    }

}
