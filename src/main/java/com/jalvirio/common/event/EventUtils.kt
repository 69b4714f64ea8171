/*
 * Forwards register, unregister and post to the single default EventBus; a subscriber only
 * receives EventMessages posted while it is registered.
 */
package com.jalvirio.common.event

import org.greenrobot.eventbus.EventBus

/**
 * desc   : EventBus的事件工具类
 */
object EventUtils {

    fun register(subscriber: Any) {

        EventBus.getDefault().register(subscriber)
    }

    fun unregister(subscriber: Any) {

        EventBus.getDefault().unregister(subscriber)
    }

    fun post(eventMessage: EventMessage) {

        EventBus.getDefault().post(eventMessage)
    }
}
