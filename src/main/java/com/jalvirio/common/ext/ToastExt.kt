/*
 * Lets any Context show a toast through the ToastUtils instance for it.
 */
package com.jalvirio.common.ext

import android.content.Context

import com.jalvirio.common.utils.ToastUtils

fun Context.showToast(msg: String) {
    ToastUtils.getInstance(this).showToast(msg)
}
