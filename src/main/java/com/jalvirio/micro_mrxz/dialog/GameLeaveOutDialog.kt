/*
 * Tells the user they were away too long. It closes only when OK is pressed, which logs the choice
 * and posts no event.
 */
package com.jalvirio.micro_mrxz.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView

import com.jalvirio.dygamepaas.logan.DLogan
import com.dradetia.mori.R

class GameLeaveOutDialog(context: Context?) : Dialog(context!!, R.style.bottom_dialog) {

    var ctx: Context? = context

    init {
        init()
    }

    fun init() {
        setContentView(R.layout.dialog_game_leave_out)

        findViewById<TextView>(R.id.dialog_ok)?.setOnClickListener {
            DLogan.THREE("GameLeaveOutDialog:离开太久,确定")
            // Uses cancel rather than dismiss, so a cancel listener set by the caller will also
            // fire.
            cancel()
        }

        val dm = ctx?.resources?.displayMetrics
        val width = dm?.widthPixels ?: 0
        window?.attributes?.width = width
        window?.setGravity(Gravity.CENTER)

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
