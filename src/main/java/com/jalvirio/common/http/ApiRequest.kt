/*
 * Runs a suspending request on a shared main-dispatcher coroutine scope and hands its result to
 * resultBlock. Any exception is printed and replaced by an empty HttpResultEntity whose code is
 * "-1".
 */
package com.jalvirio.common.http

import com.jalvirio.common.http.bean.HttpResultEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private val mScope by lazy { CoroutineScope(Dispatchers.Main + Job()) }

fun <T> requestApi(
    requestBlock: suspend CoroutineScope.() -> HttpResultEntity<T>,
    resultBlock: (suspend CoroutineScope.(HttpResultEntity<T>) -> Unit)
) = mScope.launch {
    try {
        resultBlock(requestBlock())
    } catch (e: Exception) {
        e.printStackTrace()
        resultBlock(HttpResultEntity<T>().apply {
            code = "-1"
        })
    }
}
