/*
 * Checks the showToast extension and ToastUtils under Robolectric. After AppUtils.init, a message
 * is shown in the custom layout's text view, at the bottom, with the long duration. An empty
 * message adds no toast.
 */
package com.jalvirio.common.utils

import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.jalvirio.common.R
import com.jalvirio.common.base.app.BaseApplication
import com.jalvirio.common.ext.showToast
import com.sdk.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ToastUtilsTest {
    @Test
    fun showsTheMessageInTheCustomToastAndSkipsAnEmptyOne() {
        val app = RuntimeEnvironment.getApplication()
        AppUtils.init(app)
        app.showToast("hello")
        val toast = ShadowToast.getLatestToast()
        assertEquals("hello", toast.view!!.findViewById<TextView>(R.id.g3367_toast_tip_tv).text.toString())
        assertEquals(Gravity.BOTTOM, toast.gravity)
        assertEquals(Toast.LENGTH_LONG, toast.duration)
        ToastUtils.getInstance(app).showToast("")
        // The count stays at 1, so showToast("") showed nothing.
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
