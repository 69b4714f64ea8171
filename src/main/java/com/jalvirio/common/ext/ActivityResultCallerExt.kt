/*
 * Adds callback and suspend forms of starting an activity, requesting a permission and starting an
 * IntentSender for a result. Each call registers a fresh launcher under a random key through the
 * private register helper and launches it at once. The launcher unregisters itself from inside its
 * own result callback after passing the result on. The suspend forms wrap the same steps in
 * suspendCoroutine, so the coroutine stays suspended until the result is delivered.
 */
package com.jalvirio.common.ext

import android.content.Intent
import android.content.IntentSender

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import java.util.UUID

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Registers straight on the activity's registry, which, unlike registerForActivityResult, also
 * takes a launcher after the caller is STARTED, e.g. from a click handler.
 */
private fun <I, O> ActivityResultCaller.register(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
    // A Fragment must be attached here, because requireActivity throws IllegalStateException
    // otherwise; once attached, it shares its activity's registry.
    val registry = when (this) {
        is ComponentActivity -> activityResultRegistry
        is Fragment -> requireActivity().activityResultRegistry
        else -> return registerForActivityResult(contract, callback)
    }
    // The random suffix gives every registration its own key, so two pending requests never
    // overwrite each other's callback.
    return registry.register("result#" + UUID.randomUUID(), contract, callback)
}

/**
 * desc   : activity/fragment 启动和跳转结果返回
 */
fun ActivityResultCaller.startActivityForResult(intent: Intent, callback: (ActivityResult) -> Unit) {
    // Declared before it is assigned so the result lambda can refer to the launcher and unregister
    // it.
    var launcher: ActivityResultLauncher<Intent>? = null
    // Registering once per call leaves only one-shot launchers; register takes them in any state,
    // where registerForActivityResult throws once the caller is STARTED.
    launcher = register(ActivityResultContracts.StartActivityForResult()) {
        callback(it)
        // The caller's callback runs before the launcher is removed from the registry.
        launcher?.unregister()
    }
    launcher.launch(intent)
}

suspend fun ActivityResultCaller.startActivityForResult(intent: Intent): ActivityResult {
    // The continuation resumes with whatever ActivityResult the registry delivers to this
    // launcher's callback.
    return suspendCoroutine { continuation ->
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = register(ActivityResultContracts.StartActivityForResult()) {
            continuation.resume(it)
            launcher?.unregister()
        }
        launcher.launch(intent)
    }
}

/**
 * 运行时权限申请
 *
 * @param permission 要申请的权限
 * @param callback 是否成功
 */
fun ActivityResultCaller.requestPermission(permission: String, callback: (Boolean) -> Unit) {
    var launcher: ActivityResultLauncher<String>? = null
    // The Boolean passed on is true when the permission is granted.
    launcher = register(ActivityResultContracts.RequestPermission()) {
        callback(it)
        launcher?.unregister()
    }
    launcher.launch(permission)
}

suspend fun ActivityResultCaller.requestPermission(permission: String): Boolean {
    return suspendCoroutine { continuation ->
        var launcher: ActivityResultLauncher<String>? = null
        launcher = register(ActivityResultContracts.RequestPermission()) {
            continuation.resume(it)
            launcher?.unregister()
        }
        launcher.launch(permission)
    }
}

/**
 * 启动PendingIntent
 * @param intentSender IntentSender
 * @param callback 返回结果
 */
fun ActivityResultCaller.startIntentSenderForResult(intentSender: IntentSender, callback: ((ActivityResult) -> Unit)) {
    var launcher: ActivityResultLauncher<IntentSenderRequest>? = null
    launcher = register(ActivityResultContracts.StartIntentSenderForResult()) {
        callback(it)
        launcher?.unregister()
    }
    // The IntentSender is wrapped as is, with no fill-in intent or flags.
    launcher.launch(IntentSenderRequest.Builder(intentSender).build())
}

/**
 * 启动PendingIntent
 * @param intentSender IntentSender
 */
suspend fun ActivityResultCaller.startIntentSenderForResult(intentSender: IntentSender): ActivityResult {
    return suspendCoroutine { continuation ->
        var launcher: ActivityResultLauncher<IntentSenderRequest>? = null
        launcher = register(ActivityResultContracts.StartIntentSenderForResult()) {
            continuation.resume(it)
            launcher?.unregister()
        }
        launcher.launch(IntentSenderRequest.Builder(intentSender).build())
    }
}
