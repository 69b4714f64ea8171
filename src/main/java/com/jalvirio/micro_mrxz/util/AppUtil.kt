/*
 * Runs HTTP requests on one shared main-thread coroutine scope, sorts each result by its string
 * code into success, failure or logout handling, and then runs a final callback. Both launchers
 * pass the request to requestApi and act only when its callback receives a non-null result. The
 * second launcher hands the whole result entity to success and handles more codes. The file also
 * posts a logout event, shows toasts and formats byte counts.
 */
package com.jalvirio.micro_mrxz.util

import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.event.EventMessage
import com.jalvirio.common.event.EventTypeEnum
import com.jalvirio.common.event.EventUtils
import com.jalvirio.common.http.bean.HttpResultEntity
import com.jalvirio.common.http.requestApi
import com.jalvirio.common.utils.ToastUtils
import com.jalvirio.dygamepaas.logan.DLogan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Created on first use and shared by every launch in this file; nothing here cancels its Job.
 */
private val mScope: CoroutineScope by lazy {
    CoroutineScope(Dispatchers.Main + Job())
}

@Suppress("unused")
fun <T : Any> launchRequest(
    requestBlock: suspend CoroutineScope.() -> HttpResultEntity<T>,
    successBlock: suspend CoroutineScope.(t: T?) -> Unit,
    failBlock: suspend CoroutineScope.(code: String) -> Unit,
    finallyBlock: suspend CoroutineScope.() -> Unit,
    intercept401: Boolean? = true
) = mScope.launch {
    requestApi(requestBlock) {
        // If requestApi passes null, no callback runs, not even finallyBlock.
        it?.also { result ->
            try {
                when (result.code) {
                    "200" -> {
                        successBlock.invoke(this, result.data)
                    }
                    "GW401" -> {
                        // Only an explicit true triggers logout; with false or null neither
                        // success nor fail runs, just finallyBlock.
                        if (intercept401 == true) {
                            notifyLogout()
                        }
                    }
                    "GW504" -> {
                        failBlock.invoke(this, result.code!!)
                    }
                    "500"-> {
                        failBlock.invoke(this, "500")
                    }
                    else -> failBlock.invoke(this, result.message ?: "失败了")
                }
            } catch (e: Exception) {
                // Any exception from the branches, including one thrown by successBlock itself, is
                // reported as a failure with an empty code.
                failBlock.invoke(this, "")
            } finally {
                // Runs once per non-null result, after success or failure.
                finallyBlock.invoke(this)
            }
        }
    }
}

fun <T : Any> launchRequestBackAll(
    requestBlock: suspend CoroutineScope.() -> HttpResultEntity<T>,
    successBlock: suspend CoroutineScope.(t: HttpResultEntity<T>?) -> Unit,
    failBlock: suspend CoroutineScope.(code: String) -> Unit,
    finallyBlock: suspend CoroutineScope.() -> Unit,
    intercept401: Boolean = true,
) = mScope.launch {
    requestApi(requestBlock) {
        it?.also { result ->
            try {
                when (result.code) {
                    "200" -> {
                        successBlock.invoke(this, result)
                    }

                    "GW401" -> {
                        if (intercept401) {
                            notifyLogout()
                        }else {
                            // Unlike launchRequest, declining the 401 here reports a failure.
                            failBlock.invoke(this,"token过期")
                        }
                    }
                    "GW504" -> {
                        failBlock.invoke(this, result.code!!)
                    }
                    "500"-> {
                        failBlock.invoke(this, "500")
                    }

                    "DSP10001"->{
                        failBlock.invoke(this, result.code!!)

                    }
                    "-1"->{
                        // A null message skips failBlock, leaving only finallyBlock to run.
                        result.message?.let {
                            failBlock.invoke(this, it)
                        }
                    }
                    else -> result.message?.let { message ->
                        failBlock.invoke(this, message)
                    }
                }
            } catch (e: Exception) {
                // Logs the exception text before reporting an empty code.
                DLogan.THREE("apputil-url-request: 返回结果:" + e.message)
                failBlock.invoke(this, "")
            } finally {
                finallyBlock.invoke(this)
            }
        }
    }
}

fun notifyLogout(){
    EventUtils.post(EventMessage(EventTypeEnum.LOGIN_HELPER_LOGIN_OUT))
}

fun showToast(msg:String) {
    // The toast is tied to whichever activity is currently on top.
    ToastUtils.getInstance(AppLifecycleCallbacks.getTopActivity()).showToast(msg)
}

@JvmName("showToastText")
fun String.showToast() = showToast(this)

/**
 * A byte count as text for the download progress, e.g. 1536 gives "1.50KB".
 */
fun Long.getFormateSize(): String {
    val units = arrayOf("B", "KB", "MB", "GB")
    var size = toDouble()
    var unit = 0
    // Divides until under 1024 or at GB, e.g. 5242880 becomes 5.00MB; 2048 GB stays "2048.00GB".
    // The decimal separator follows the default locale.
    while (size >= 1024 && unit < units.size - 1) {
        size /= 1024
        unit++
    }
    return String.format("%.2f%s", size, units[unit])
}

fun Int.getFormateSize() = toLong().getFormateSize()
