/*
 * Shows a tip dialog that only the OK button can close. The back key and outside taps are
 * disabled, and the window is set to the screen width and centered.
 */
package com.jalvirio.micro_mrxz.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View

import com.dradetia.mori.R

class GameDefendDialog(context: Context?) : Dialog(context!!, R.style.bottom_dialog) {

    var ctx: Context? = context

    init {
        init()
    }

    fun init() {
        setContentView(R.layout.dialog_game_tip)

        findViewById<View>(R.id.dialog_ok)?.setOnClickListener {
            // Uses dismiss rather than cancel, so any cancel listener the caller set is not
            // called.
            dismiss()
        }

        val dm = ctx?.resources?.displayMetrics
        val width = dm?.widthPixels ?: 0
        window?.attributes?.width = width
        window?.setGravity(Gravity.CENTER)

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
