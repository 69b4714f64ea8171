/*
 * Routes startActivityForResult through a RouterFragment with no view. init adds it to the
 * activity once, under a fixed tag, and reuses it afterwards. Each call gets a fresh request code
 * mapped to its callback, and onActivityResult runs the callback for that code and then drops it.
 */
package com.jalvirio.common.activitylauncher

import android.content.Intent
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Starts an activity for a result at any time, through a fragment without a view added to the activity, and
 * hands the result to a callback.
 */
class ActivityLauncher private constructor(private val fragment: RouterFragment) {

    fun startActivityForResult(intent: Intent, callback: (resultCode: Int, data: Intent?) -> Unit) {
        fragment.start(intent, callback)
    }

    class RouterFragment : Fragment() {
        private val callbacks = SparseArray<(Int, Intent?) -> Unit>()
        /**
         * Starts at 1 and grows with each request; a recreated fragment starts again at 1 with an
         * empty map.
         */
        private var nextCode = 1

        fun start(intent: Intent, callback: (Int, Intent?) -> Unit) {
            callbacks.put(nextCode, callback)
            startActivityForResult(intent, nextCode++)
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // An unknown code, for example after the fragment was recreated, finds no callback and
            // does nothing.
            callbacks[requestCode]?.invoke(resultCode, data)
            callbacks.remove(requestCode)
        }
    }

    companion object {
        private const val TAG = "ActivityLauncher"

        fun init(activity: FragmentActivity): ActivityLauncher {
            val manager = activity.supportFragmentManager
            val fragment = manager.findFragmentByTag(TAG) as RouterFragment?
                ?: RouterFragment().also { manager.beginTransaction().add(it, TAG).commitNowAllowingStateLoss() }
            return ActivityLauncher(fragment)
        }
    }
}
