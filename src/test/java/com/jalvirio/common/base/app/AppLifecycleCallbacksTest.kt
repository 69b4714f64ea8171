/*
 * Drives one Robolectric activity through setup, recreation and stopping. It checks that
 * AppLifecycleCallbacks posts one APP_FOREGROUND and one APP_BACKGROUND event, posts none on
 * recreation, and tracks the top activity. The test class subscribes to EventBus messages and
 * records each event type. Registering the callbacks and the subscriber inside try and undoing
 * both in finally keeps them from leaking into other tests.
 */
package com.jalvirio.common.base.app

import android.app.Activity
import com.jalvirio.common.event.EventMessage
import com.jalvirio.common.event.EventTypeEnum
import com.jalvirio.common.event.EventUtils
import com.jalvirio.common.utils.AndroidUtil
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AppLifecycleCallbacksTest {
    private val events = mutableListOf<EventTypeEnum>()

    @Subscribe
    fun onEvent(event: EventMessage) {
        events.add(event.eventType)
    }

    @Test
    fun postsForegroundAndBackgroundButNotOnRotationAndTracksTheTopActivity() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(AppLifecycleCallbacks)
        EventUtils.register(this)
        try {
            // setup runs create, start and resume, which brings the app to the foreground once.
            val controller = Robolectric.buildActivity(Activity::class.java).setup()
            assertEquals(listOf(EventTypeEnum.APP_FOREGROUND), events)
            // recreate replaces the activity with a new instance, and controller.get() afterwards
            // returns that new one. The unchanged list shows the swap posted no extra events.
            controller.recreate()
            assertEquals(listOf(EventTypeEnum.APP_FOREGROUND), events)
            assertSame(controller.get(), AppLifecycleCallbacks.topActivity)
            assertSame(controller.get(), AppLifecycleCallbacks.getTopActivity())
            assertTrue(AndroidUtil.isTopActivity(controller.get()))
            // Stopping the only started activity is what sends the app to the background and makes
            // it no longer the top.
            controller.pause().stop()
            assertEquals(listOf(EventTypeEnum.APP_FOREGROUND, EventTypeEnum.APP_BACKGROUND), events)
            assertFalse(AndroidUtil.isTopActivity(controller.get()))
        } finally {
            EventUtils.unregister(this)
            RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(AppLifecycleCallbacks)
        }
    }
}
