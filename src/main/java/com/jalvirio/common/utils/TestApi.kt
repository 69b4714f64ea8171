/*
 * Starts network requests on one shared main-thread coroutine scope by handing the request block
 * to requestApi, and returns the launched Job.
 */
package com.jalvirio.common.utils

import com.jalvirio.common.http.bean.HttpResultEntity
import com.jalvirio.common.http.requestApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Created lazily on first use, on the main dispatcher with one parent Job, so every request
 * launched from here is a child of that Job.
 */
private val mScope by lazy { CoroutineScope(Dispatchers.Main + Job()) }

//是否进入status不通过流程
fun <T> launchRequest2(
    requestBlock: suspend CoroutineScope.() -> HttpResultEntity<T?>,
    successBlock: suspend CoroutineScope.(T?) -> Unit,
    failBlock: suspend CoroutineScope.(String?) -> Unit,
    finallyBlock: suspend CoroutineScope.() -> Unit,
    intercept401: Boolean = true
):Job{

    fun launchRequestBackAll2(
        requestBlock: suspend CoroutineScope.() -> HttpResultEntity<T?>,
        successBlock: suspend CoroutineScope.(HttpResultEntity<T?>) -> Unit,
        failBlock: suspend CoroutineScope.(HttpResultEntity<T?>) -> Unit,
        finallyBlock: (suspend CoroutineScope.() -> Unit)?,
        intercept401: Boolean = true
    ) {
        mScope.launch {
            requestApi(requestBlock,{ result: HttpResultEntity<T?> -> })
        }
    }

    // requestApi receives requestBlock and a callback taking the HttpResultEntity; the returned
    // Job lets the caller cancel the request.
    return mScope.launch {
        requestApi(requestBlock,{ result: HttpResultEntity<T?> -> })
    }

}
