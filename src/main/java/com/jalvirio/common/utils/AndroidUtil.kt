package com.jalvirio.common.utils

import android.app.Activity

import com.jalvirio.common.base.app.AppLifecycleCallbacks

object AndroidUtil {
    /** Whether the app is in the foreground with this activity on top. */
    fun isTopActivity(activity: Activity?): Boolean =
        activity != null && activity === AppLifecycleCallbacks.topActivity && AppLifecycleCallbacks.isForeground
}
