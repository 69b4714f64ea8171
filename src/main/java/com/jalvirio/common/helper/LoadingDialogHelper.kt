/*
 * Keeps at most one LoadingDialog and one CustomLoadingDialog as singleton state, shown and closed
 * by paired calls from any screen. The two are tracked separately: closeLoading never touches the
 * custom dialog, and closeCusLoading never touches the other.
 */
package com.jalvirio.common.helper

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.jalvirio.common.base.dialog.CustomLoadingDialog
import com.jalvirio.common.base.dialog.LoadingDialog

object LoadingDialogHelper {
    private var mLoadingDialog: LoadingDialog? = null

    fun showLoading(context: FragmentActivity) {
        // A second showLoading replaces the earlier dialog rather than stacking a new one on top.
        if (mLoadingDialog != null) {
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }

        mLoadingDialog = LoadingDialog().init(context)
        mLoadingDialog?.show()
    }

    fun closeLoading() {
        // Only a visible dialog is dismissed and released; one that is not visible stays
        // referenced until the next showLoading.
        if (mLoadingDialog?.isVisible == true) {
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }
    }

    private var cusDialog: CustomLoadingDialog? = null
    fun showCusLoading(context: Activity): CustomLoadingDialog? {
        // Repeated calls return the same showing instance; a dialog that is no longer showing is
        // replaced.
        if (cusDialog != null && cusDialog?.isShowing == true) {
            return cusDialog
        }

        cusDialog = CustomLoadingDialog(context)
        cusDialog?.show()
        return cusDialog
    }

    fun closeCusLoading() {
        if (cusDialog != null) {
            try {
                if (cusDialog != null) {
                    cusDialog?.cancel()
                }

                cusDialog = null
            } catch (e: Exception) {

            }
        }
    }
}
