/*
 * Relays network changes to the app: each callback updates the shared CloudApp.networkAvailable
 * flag, then posts an EventMessage through EventUtils whose type tells subscribers whether the
 * network dropped or came back.
 */
package com.jalvirio.micro_mrxz.app

import com.jalvirio.common.event.EventMessage
import com.jalvirio.common.event.EventTypeEnum
import com.jalvirio.common.event.EventUtils
import com.jalvirio.common.utils.NetworkUtils
import com.jalvirio.common.utils.PrintLog

object AppNetChangeListener : NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * 当断网的时候会出发此回调
     */
    override fun onDisconnected() {
        PrintLog.d("AppNetChangeListener:onDisconnected")
        CloudApp.networkAvailable = false
        EventUtils.post(EventMessage(EventTypeEnum.NET_CHANGE_DISCONNECTED))
    }

    /**
     * 当重新连接网络的时候会触发此回调
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        PrintLog.d("AppNetChangeListener:onConnected")
        CloudApp.networkAvailable = true
        // The connected event carries the network type as its enum ordinal rather than the enum
        // itself.
        EventUtils.post(EventMessage(EventTypeEnum.NET_CHANGE_CONNECTED, networkType?.ordinal as Int))
    }
}
