/*
 * Reads the status bar height and sets how the navigation and status bars look through the
 * activity's window.
 */
package com.jalvirio.common.utils

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.WindowManager

import androidx.annotation.ColorInt

object BarUtils {
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Zero when the system has no such dimension.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    fun setNavBarVisibility(activity: Activity, isVisible: Boolean) {
        val decorView = activity.window.decorView
        val flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // Only these two flags change and the other system UI flags keep their values; sticky
        // immersive lets a swipe show the bar briefly before it hides again.
        decorView.systemUiVisibility =
            if (isVisible) decorView.systemUiVisibility and flags.inv() else decorView.systemUiVisibility or flags
    }

    /** Colours the status bar; isDecor is kept for its callers (the bar is always the window's own). */
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int, isDecor: Boolean) {
        // Without this flag the window does not draw the bar background, and statusBarColor has no
        // effect.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }
}
