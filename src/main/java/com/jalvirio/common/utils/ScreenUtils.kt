/*
 * Sets the requested orientation of a given activity to portrait or landscape, or adds the
 * fullscreen flag to its window, which hides the status bar.
 */
package com.jalvirio.common.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.WindowManager

object ScreenUtils {
    fun setPortrait(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun setLandscape(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    fun setFullScreen(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
