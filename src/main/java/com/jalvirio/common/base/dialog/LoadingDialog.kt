/*
 * Gives BaseDialogFragment a fixed callback: the loading layout, the dialog theme and a set-up
 * step that makes the dialog uncancellable, while the window, dismiss and cancel hooks do nothing.
 * init returns this, so it can be chained with show().
 */
package com.jalvirio.common.base.dialog

import android.view.View
import android.view.Window

import androidx.fragment.app.FragmentActivity

import com.jalvirio.common.R

/**
 * The spinner LoadingDialogHelper shows over a FragmentActivity; only the helper closes it.
 */
class LoadingDialog : BaseDialogFragment() {

    fun init(context: FragmentActivity): LoadingDialog {
        super.init(context, object : DialogLayoutCallback {
            override fun bindLayout() = R.layout.dialog_loading

            override fun bindTheme() = R.style.CommonContentDialogStyle2

            override fun initView(dialog: BaseDialogFragment, parent: View) {
                // Turns off cancelling by back press and outside touch, so only a dismiss call
                // closes it.
                dialog.isCancelable = false
            }

            override fun setWindowStyle(window: Window) {}

            override fun onDismiss(dialog: BaseDialogFragment) {}

            override fun onCancel(dialog: BaseDialogFragment) {}
        })
        return this
    }
}
