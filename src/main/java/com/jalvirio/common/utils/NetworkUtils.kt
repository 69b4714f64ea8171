/*
 * One connectivity receiver serves every listener. The first registration records the current type
 * and registers for CONNECTIVITY_ACTION on Utils.app. On each broadcast the type is read again and
 * listeners hear only a change: NETWORK_NO calls onDisconnected and any other type calls
 * onConnected. Nothing here removes a listener or the receiver.
 */
package com.jalvirio.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Tells listeners when the connection is lost or comes back (or changes type); needs Utils.init first.
 */
object NetworkUtils {
    enum class NetworkType { NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_MOBILE, NETWORK_UNKNOWN, NETWORK_NO }

    interface OnNetworkStatusChangedListener {
        fun onDisconnected()
        fun onConnected(networkType: NetworkType?)
    }

    private val listeners = mutableSetOf<OnNetworkStatusChangedListener>()
    /**
     * The last type reported to listeners; it starts as the type at first registration, so a
     * broadcast with an unchanged type is ignored.
     */
    private var lastType: NetworkType? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val type = getNetworkType()
            // Example: going from wifi to mobile calls onConnected(NETWORK_MOBILE), and a repeat
            // broadcast of mobile does nothing.
            if (type == lastType) return
            lastType = type
            listeners.forEach { if (type == NetworkType.NETWORK_NO) it.onDisconnected() else it.onConnected(type) }
        }
    }

    fun registerNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener) {
        // Only the first listener registers the receiver; later ones just join the set.
        if (listeners.isEmpty()) {
            lastType = getNetworkType()
            Utils.app.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        listeners.add(listener)
    }

    fun getNetworkType(): NetworkType {
        val info = (Utils.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return when {
            // A missing or unconnected active network counts as none.
            info == null || !info.isConnected -> NetworkType.NETWORK_NO
            info.type == ConnectivityManager.TYPE_WIFI -> NetworkType.NETWORK_WIFI
            info.type == ConnectivityManager.TYPE_MOBILE -> NetworkType.NETWORK_MOBILE
            info.type == ConnectivityManager.TYPE_ETHERNET -> NetworkType.NETWORK_ETHERNET
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }
}
