/*
 * Registers one broadcast receiver for the screen-on, screen-off and user-present actions, and
 * routes each action to the matching listener method.
 */
package com.jalvirio.micro_mrxz.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Tells its listener when the screen turns on or off and when the user unlocks the phone.
 */
class ScreenListener(private val context: Context) {

    interface ScreenStateListener {
        fun onScreenOn()
        fun onScreenOff()
        fun onUserPresent()
    }

    fun begin(listener: ScreenStateListener) {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        // Screen on and off are delivered only to receivers registered at runtime. Each begin call
        // adds another receiver.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    Intent.ACTION_SCREEN_ON -> listener.onScreenOn()
                    Intent.ACTION_SCREEN_OFF -> listener.onScreenOff()
                    Intent.ACTION_USER_PRESENT -> listener.onUserPresent()
                }
            }
        }, filter)
    }
}
