package com.jalvirio.micro_mrxz.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import com.dradetia.mori.R

/**
 * Des ： 下线通知登录
 */
class LoginOfflineDialog(context: Context?) : Dialog(context!!, R.style.bottom_dialog) {
    /**
     * Kept so init can read display metrics. The super call already fails on a null context.
     */
    var ctx: Context? = context

    init {
        init()
    }

    fun init() {
        setContentView(R.layout.dialog_login_offline)
        findViewById<View?>(R.id.game_dialog_ok)?.setOnClickListener {
            dismiss()
        }

        // Match the screen width. If there is no context, the width is 0.
        val width = ctx?.resources?.displayMetrics?.widthPixels ?: 0
        window?.attributes?.width = width
        window?.setGravity(Gravity.CENTER)

        // Neither an outside touch nor back closes it. Only the OK button does.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
