/*
 * Builds a two-button confirmation dialog on top of BaseDialogFragment: init hands the base a
 * layout callback that supplies the theme, the layout and the view setup, then returns the same
 * instance so calls can be chained. When the view is bound, the cancel and confirm buttons each
 * dismiss the dialog first and then report the choice through PermissionCallback.
 */
package com.jalvirio.common.dialog

import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.jalvirio.common.R
import com.jalvirio.common.base.dialog.BaseDialogFragment
import com.jalvirio.common.base.dialog.DialogLayoutCallback

class FloatPermissionDialog : BaseDialogFragment() {

    interface PermissionCallback {
        fun cancel()
        fun ensure()
    }

    /**
     * Returns this unchanged, so the caller can chain the next call on the result.
     */
    fun init(context: FragmentActivity, callback: PermissionCallback): FloatPermissionDialog {
        super.init(context, object : DialogLayoutCallback {
            override fun bindTheme(): Int {

                return R.style.CommonContentDialogStyle2

            }

            override fun bindLayout(): Int {

                return R.layout.dialog_float_permission

            }

            override fun setWindowStyle(window: Window) {


            }

            override fun initView(dialog: BaseDialogFragment, contentView: View?) {

                contentView?.findViewById<TextView>(R.id.dialog_common_cancel)?.setOnClickListener {
                    // The dialog is already closing when cancel() runs, so the callback does not
                    // need to dismiss it.
                    dismiss()
                    callback.cancel()
                }

                contentView?.findViewById<TextView>(R.id.dialog_common_confirm)?.setOnClickListener {
                    dismiss()
                    callback.ensure()
                }

                // dialog takes 80% of the screen width
                val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
                // For example, a screen 1080 px wide gives 864; if the dialog or its window is
                // still null here, the width is left as the theme sets it.
                this@FloatPermissionDialog.dialog?.window?.attributes?.width = width

                // Closing the dialog with an outside tap calls neither cancel() nor ensure() from
                // the listeners above.
                this@FloatPermissionDialog.dialog?.setCanceledOnTouchOutside(true)

            }

            override fun onCancel(dialog: BaseDialogFragment) {

            }

            override fun onDismiss(dialog: BaseDialogFragment) {

            }
        })
        return this
    }
}
