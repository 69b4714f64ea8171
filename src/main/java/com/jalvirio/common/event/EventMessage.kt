/*
 * Wraps an EventTypeEnum with one optional payload; type and data are read-only aliases of
 * eventType and mObj1.
 */
package com.jalvirio.common.event

/**
 * desc   : 事件消息类（伴随事件传递的数据）
 */
class EventMessage constructor(val eventType: EventTypeEnum) {

    /**
     * Defaults to an empty string, not null, when the single-argument constructor is used, and
     * stays writable after construction.
     */
    var mObj1: Any? = ""

    constructor(eventType: EventTypeEnum, obj1: Any) : this(eventType) {

        mObj1 = obj1
    }

    val type get() = eventType
    val data get() = mObj1
}
