/*
 * Counts started activities to tell foreground from background, and tracks the top activity
 * through create, resume and destroy. A stop during a configuration change sets a flag instead of
 * decrementing, and the next start clears it instead of incrementing, so the count holds steady
 * across recreation. Activities join ActivityHelper on create and leave it on destroy, and the top
 * falls back to the newest one left.
 */
package com.jalvirio.common.base.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.jalvirio.common.event.EventMessage
import com.jalvirio.common.event.EventTypeEnum
import com.jalvirio.common.event.EventUtils
import com.jalvirio.common.helper.ActivityHelper

/**
 * Registered by the application: keeps the top activity and the activity stack, and posts APP_FOREGROUND
 * when the first activity starts and APP_BACKGROUND when the last one stops (a rotation posts neither).
 */
object AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    @JvmField
    var topActivity: Activity? = null
    /**
     * Activities between start and stop: for example, A started, B started, then A stopped leaves
     * 1.
     */
    private var startedCount = 0
    private var changingConfig = false

    /**
     * AndroidUtil.isTopActivity reads this together with topActivity.
     */
    internal val isForeground get() = startedCount > 0

    @JvmStatic
    fun getTopActivity(): Activity? = topActivity

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        topActivity = activity
        ActivityHelper.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // This start pairs with a stop that was skipped for a configuration change, so the count
        // did not drop and must not rise.
        if (changingConfig) {
            changingConfig = false
        } else if (++startedCount == 1) {
            EventUtils.post(EventMessage(EventTypeEnum.APP_FOREGROUND))
        }
    }

    override fun onActivityResumed(activity: Activity) {
        topActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (activity.isChangingConfigurations) {
            changingConfig = true
        } else if (--startedCount == 0) {
            EventUtils.post(EventMessage(EventTypeEnum.APP_BACKGROUND))
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        ActivityHelper.remove(activity)
        // Falls back to the newest activity still listed, or null when none is left.
        if (topActivity === activity) {
            topActivity = ActivityHelper.activities.lastOrNull()
        }
    }
}
