/*
 * Checks that ShapeUtils, after reset(), sets a GradientDrawable with the given fill as the view's
 * background, reading the fill back as the default color of the drawable's color state list.
 */
package com.jalvirio.common.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.jalvirio.common.base.app.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ShapeUtilsTest {
    @Test
    fun whiteFillIsApplied() {
        val view = View(RuntimeEnvironment.getApplication())
        ShapeUtils.getInstance().reset().setNormalColorInt(Color.WHITE).intoView(view)
        assertEquals(Color.WHITE, (view.background as GradientDrawable).color?.defaultColor)
    }
}
