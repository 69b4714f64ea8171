/*
 * Checks that NetworkUtils tells a listener about each connectivity change once, not once per
 * broadcast. The active network is set to none twice and then back to its starting value. A
 * CONNECTIVITY_ACTION broadcast follows each step, and the main looper is drained so the receiver
 * runs before the next step. The expected list holds only one "off".
 */
package com.jalvirio.common.utils

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.jalvirio.common.base.app.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class NetworkUtilsTest {
    @Test
    fun tellsListenersOfEachChangeOnce() {
        val app = RuntimeEnvironment.getApplication()
        val heard = mutableListOf<String>()
        Utils.init(app)
        NetworkUtils.registerNetworkStatusChangedListener(object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onDisconnected() { heard.add("off") }
            override fun onConnected(networkType: NetworkUtils.NetworkType?) { heard.add("$networkType") }
        })
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The active network before any change is kept and restored last, and the assertion
        // expects it to be reported as NETWORK_MOBILE.
        val mobile = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        for (info in listOf(null, null, mobile)) {
            connectivity.setActiveNetworkInfo(info)
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("off", "NETWORK_MOBILE"), heard)
    }
}
