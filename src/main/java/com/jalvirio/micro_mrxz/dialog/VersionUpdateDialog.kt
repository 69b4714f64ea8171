package com.jalvirio.micro_mrxz.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.micro_mrxz.bean.VersionUpdateBean
import com.dradetia.mori.R

/**
 * Des ： 版本更新
 */

class VersionUpdateDialog(context: Context?, versionBean: VersionUpdateBean) :
    Dialog(context!!, R.style.bottom_dialog) {

    var ctx: Context? = context
    var versionBean: VersionUpdateBean? = versionBean
    var listener: IClickItemListener? = null

    init {
        init()
    }


    fun init() {
        setContentView(R.layout.layout_version_update_dialog)
        val content = findViewById<TextView>(R.id.tv_content)
        val llout = findViewById<TextView>(R.id.ll_out)
        val llrefresh = findViewById<TextView>(R.id.ll_refresh)
        content.text = versionBean?.description
        // Types 2 and 3 look the same. They differ only in what skipping does, and any other type
        // leaves the layout's defaults.
        when (versionBean?.updateType) {
            // Type 1 hides the skip button, so update is the only way out because the dialog
            // cannot be cancelled.
            1 -> {
                llout.visibility = View.GONE
                llrefresh.text = ctx?.getString(R.string.update_title)
            }
            2 -> {
                llout.visibility = View.VISIBLE
                llout.text = ctx?.getString(R.string.skip)
                llrefresh.text = ctx?.getString(R.string.update_title)
            }
            3 -> {
                llout.visibility = View.VISIBLE
                llout.text = ctx?.getString(R.string.skip)
                llrefresh.text = ctx?.getString(R.string.update_title)
            }
        }
        llout.setOnClickListener {
            dismiss()
            listener?.skip()
            // Type 3 is the only type whose skip stores the version under "can_ignore_update".
            // Types 1 and 2 only dismiss and call skip().
            val canIgnoreUpdate = (versionBean?.updateType ?: 0) == 3
            if (canIgnoreUpdate) {
                versionBean?.version?.let { version ->
                    SharedPreferencesUtils.saveStringParam(
                        SharedPreferencesUtils.SHARED_PREF,
                        "can_ignore_update", version
                    )
                }
            }
        }
        // The listener runs before dismiss, while the dialog is still showing.
        llrefresh.setOnClickListener {
            listener?.update()
            dismiss()
        }
        setCanceledOnTouchOutside(false)
        val width = ctx?.resources?.displayMetrics?.widthPixels ?: 0
        window?.attributes?.width = width
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)

        setCancelable(false)
    }

    interface IClickItemListener {
        fun install()
        fun update()
        fun skip()
    }

}
