/*
 * Checks that the startActivityForResult extension with a callback, called on a resumed
 * ComponentActivity, ends in a real start for result carrying the same intent.
 */
package com.jalvirio.common.ext

import android.content.Intent
import androidx.activity.ComponentActivity
import com.jalvirio.common.base.app.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ActivityResultCallerExtTest {
    @Test
    fun launchesFromAResumedActivity() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The empty lambda ignores the result; only the launch is under test.
        activity.startActivityForResult(Intent("some.ACTION")) {}
        // Robolectric's shadow records started intents instead of launching them, so the action
        // can be read back.
        assertEquals("some.ACTION", shadowOf(activity).nextStartedActivityForResult.intent.action)
    }
}
