/*
 * Repeats GLog.up every ten minutes through a main-thread Handler whose Runnable reposts itself
 * after each run.
 */
package com.sdk.tasks;

import android.os.Handler;
import android.os.Looper;

import com.sdk.utils.log.GLog;

/**
 * Uploads the SDK's log file every ten minutes.
 */
public class LoganTask {
    private static final long INTERVAL = 10 * 60_000L;
    private static LoganTask sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mUpload = new Runnable() {
        @Override
        public void run() {
            GLog.up();
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public static synchronized LoganTask getInstance() {
        if (sInstance == null) {
            sInstance = new LoganTask();
        }
        return sInstance;
    }

    public void startLoop() {
        // Dropping the pending upload first means a repeated startLoop restarts the wait instead
        // of adding a second chain. The first upload comes one interval after start.
        mHandler.removeCallbacks(mUpload);
        mHandler.postDelayed(mUpload, INTERVAL);
    }
}
