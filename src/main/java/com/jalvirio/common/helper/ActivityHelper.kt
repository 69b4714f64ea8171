package com.jalvirio.common.helper

import android.app.Activity

import androidx.fragment.app.FragmentActivity

/**
 * The app's open activities, oldest first, as AppLifecycleCallbacks sees them created and destroyed.
 */
object ActivityHelper {
    internal val activities = mutableListOf<Activity>()

    internal fun add(activity: Activity) {
        activities.add(activity)
    }

    internal fun remove(activity: Activity) {
        activities.remove(activity)
    }

    /** The newest open activity. */
    fun getActivity(): FragmentActivity = activities.last() as FragmentActivity

    fun finishAll() {
        // Loops over a copy, so removals from the list while activities finish cannot break the
        // loop.
        activities.toList().forEach { it.finish() }
    }
}
