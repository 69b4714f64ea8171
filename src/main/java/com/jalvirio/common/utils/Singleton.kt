/*
 * Lazily builds one value per subclass instance through create(), with double-checked locking
 * around an AtomicReference; LOCK is one object shared by every subclass.
 */
package com.jalvirio.common.utils

import java.util.concurrent.atomic.AtomicReference

/**
 * Description: 单例抽象函数
 */
abstract class Singleton<T> {
    private val atomicReference = AtomicReference<T?>()
    fun get(): T? {
        var instance: T? = atomicReference.get()
        if (instance == null) {
            synchronized(LOCK) {
                // The check is repeated under the lock so that only one racing thread calls
                // create.
                if (atomicReference.get() == null) {
                    instance = create()
                    atomicReference.set(instance)
                } else {
                    instance = atomicReference.get()
                }
            }
        }
        return instance
    }

    protected abstract fun create(): T?

    companion object {
        val LOCK = Any()
    }
}
