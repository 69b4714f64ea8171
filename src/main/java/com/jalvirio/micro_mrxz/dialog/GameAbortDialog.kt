/*
 * Shows a dialog that tells the user the connection broke. It cannot be closed by the back key or
 * an outside tap, so the OK button is the only way out.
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
import com.dradetia.mori.R

class GameAbortDialog(context: Context?) : Dialog(context!!, R.style.bottom_dialog) {

    var ctx: Context? = context

    init {
        init()
    }

    fun init() {
        setContentView(R.layout.dialog_game_offline)

        // Posts the exception-logout event before the dialog closes and the close-activity event
        // after it, so listeners receive them in that order.
        findViewById<TextView>(R.id.dialog_ok)?.setOnClickListener {
            DLogan.THREE("GameAbortDialog:连接中断")
            EventUtils.post(EventMessage(EventTypeEnum.EXCEPTION_LOGOUT))
            cancel()
            EventUtils.post(EventMessage(EventTypeEnum.GAME_CLOSE_RTCACTIVITY))
        }

        // If the context or its display metrics are missing, the width falls back to 0 instead of
        // throwing.
        val dm = ctx?.resources?.displayMetrics
        val width = dm?.widthPixels ?: 0
        window?.attributes?.width = width
        window?.setGravity(Gravity.CENTER)

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
