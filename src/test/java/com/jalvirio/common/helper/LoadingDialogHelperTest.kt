/*
 * Exercises both loading styles of LoadingDialogHelper on one AppCompatActivity: the
 * fragment-based LoadingDialog found by its tag, and a plain dialog returned by showCusLoading.
 * The fragment one needs the main looper idled after show and close, because fragment transactions
 * run on that looper.
 */
package com.jalvirio.common.helper

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalvirio.common.R
import com.jalvirio.common.base.app.BaseApplication
import com.jalvirio.common.base.dialog.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LoadingDialogHelperTest {
    @Test
    fun showsAndClosesBothLoadingDialogs() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        LoadingDialogHelper.showLoading(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val loading = fragments.findFragmentByTag("LoadingDialog") as LoadingDialog
        assertTrue(loading.dialog!!.isShowing)
        // Not cancelable, so back presses and outside taps cannot dismiss it.
        assertFalse(loading.isCancelable)
        LoadingDialogHelper.closeLoading()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fragments.findFragmentByTag("LoadingDialog"))

        val custom = LoadingDialogHelper.showCusLoading(activity)!!
        assertTrue(custom.isShowing)
        // A second call while it is showing hands back the same dialog rather than stacking
        // another.
        assertSame(custom, LoadingDialogHelper.showCusLoading(activity))
        // The default message comes from the common_loading string.
        assertEquals(activity.getString(R.string.common_loading), custom.findViewById<TextView>(R.id.tvMessage).text)
        LoadingDialogHelper.closeCusLoading()
        assertFalse(custom.isShowing)
    }
}
