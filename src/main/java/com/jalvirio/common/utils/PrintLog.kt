/*
 * Gates calls to android.util.Log with one shared threshold, mDebuggable, which setStatus can
 * change at any time. Each method logs only when the threshold is at least its own level, so a
 * higher setting prints more.
 */
package com.jalvirio.common.utils

import android.util.Log

object PrintLog {

    /**
     * Starts at LEVEL_ERROR, the highest value, so every level prints until setStatus lowers it;
     * LEVEL_NONE (0) silences all.
     */
    private var mDebuggable = LEVEL_ERROR

    const val LEVEL_NONE = 0 // 不打印
    const val LEVEL_VERBOSE = 1 // Log.v
    const val LEVEL_DEBUG = 2 // Log.d
    const val LEVEL_INFO = 3 // Log.i
    const val LEVEL_WARN = 4 // Log.w
    const val LEVEL_ERROR = 5 // Log.e

    //更新debug的模式
    fun setStatus(status: Int) {
        mDebuggable = status
    }

    /**
     * 对应于 Log.v
     * 用于打印一些视图相关信息
     */
    fun v(TAG: String?, msg: String?) {
        if (mDebuggable >= LEVEL_VERBOSE) {
            Log.v(TAG, msg!!)
        }
    }

    /**
     * 对应于 Log.d
     * 用于打印一些流程相关信息
     */
    fun d(msg: String?, TAG: String? = "CloudGameApp") {
        // Unlike the others, d takes msg first and falls back to a fixed default tag.
        if (mDebuggable >= LEVEL_DEBUG) {
            Log.d(TAG, msg!!)
        }
    }

    /**
     *  对应于 Log.i
     *  用于打印一些api调用相关信息
     */
    fun i(TAG: String?, msg: String?) {
        if (mDebuggable >= LEVEL_INFO) {
            Log.i(TAG, msg!!)
        }
    }

    /**
     * 对应于 Log.w
     * 用于打印一些警告信息，提示可能的潜在问题
     */
    fun w(TAG: String?, msg: String?) {
        if (mDebuggable >= LEVEL_WARN) {
            Log.w(TAG, msg!!)
        }
    }

    /**
     * 对应于 Log.e
     * 用于打印一些错误信息
     */
    fun e(TAG: String?, msg: String?) {
        if (mDebuggable >= LEVEL_ERROR) {
            Log.e(TAG, msg!!)
        }
    }
}
