/*
 * Shows the custom loading dialog on the current top activity, or closes any loading dialog when
 * there is no top activity or it is destroyed.
 */
package com.jalvirio.micro_mrxz.game

import android.app.Activity
import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.helper.LoadingDialogHelper
import com.jalvirio.dygamepaas.logan.DLogan

private fun showLoading() {
    val act: Activity? = AppLifecycleCallbacks.topActivity
    if (act == null || act.isDestroyed) {
        LoadingDialogHelper.closeLoading()
        return
    }
    // Exceptions from showing the dialog are printed and swallowed instead of propagated.
    try {
        DLogan.THREE("GameHelper:showLoading:topActivity" + act.javaClass.name)
        LoadingDialogHelper.showCusLoading(act)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
