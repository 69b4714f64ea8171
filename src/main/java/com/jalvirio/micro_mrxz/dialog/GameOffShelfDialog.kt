/*
 * Tells the user the game has been taken off the shelf. Pressing OK closes the dialog, then calls
 * UpdateUtil.deleteFile and GameHelper.clearAll in that order. The dialog cannot be closed any
 * other way, and it is set to the screen width and centered.
 */
package com.jalvirio.micro_mrxz.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View

import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.game.GameHelper
import com.jalvirio.micro_mrxz.util.UpdateUtil
import com.dradetia.mori.R

class GameOffShelfDialog(context: Context?) : Dialog(context!!, R.style.bottom_dialog) {

    var ctx: Context? = context

    init {
        init()
    }

    fun init() {
        setContentView(R.layout.dialog_off_shelf)

        findViewById<View>(R.id.dialog_ok)?.setOnClickListener {
            DLogan.THREE("GameOffShelfDialog:游戏下架知道了")
            dismiss()
            UpdateUtil.deleteFile()
            GameHelper.clearAll()
        }

        val dm = ctx?.resources?.displayMetrics
        val width = dm?.widthPixels ?: 0
        window?.attributes?.width = width
        window?.setGravity(Gravity.CENTER)

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
