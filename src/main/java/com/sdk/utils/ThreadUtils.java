/*
 * Runs Runnables on the main thread through one static Handler bound to the main looper, either
 * queued now or after a delay, and lets callers cancel them.
 */
package com.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    private final static Handler mMainHandler = new Handler(Looper.getMainLooper());

    // 在主线程执行
    public static void runOnUiThread(Runnable run) {
        // post always queues, even on the main thread, so the task runs later and not inline.
        mMainHandler.post(run);
    }

    // 主线程延迟执行
    public static void postDelayed(Runnable run, long delay) {
        mMainHandler.postDelayed(run, delay);
    }

    public static void removeAllTask() {
        // The null token removes every pending callback and message on this shared handler,
        // whoever posted them.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    public static void removeTask(Runnable task) {
        mMainHandler.removeCallbacks(task);
    }
}
