package com.jalvirio.common.base.dialog

import android.app.Activity
import android.app.Dialog

import com.jalvirio.common.R
import com.jalvirio.common.databinding.FragmentProgressDialogBinding

/**
 * A plain loading dialog (spinner and text) for any Activity; it cannot be cancelled by the user.
 */
class CustomLoadingDialog(activity: Activity) : Dialog(activity, R.style.CommonContentDialogStyle2) {
    init {
        setContentView(FragmentProgressDialogBinding.inflate(layoutInflater).root)
        // Back press and outside touches do not close it; only dismiss() does.
        setCancelable(false)
    }
}
