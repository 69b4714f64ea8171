/*
 * Schedules both guards through one Handler on the main looper. Each guard's runnable is kept in a
 * field so it can be removed. Starting a guard first cancels its earlier instance, and exit
 * cancels both.
 */
package com.jalvirio.dygamepaas.helper;

import android.os.Handler;
import android.os.Looper;

import com.jalvirio.dygamepaas.inf.DgpOneResultCallBack;

/**
 * The enter guard calls back once, ENTER_TIMEOUT after a start; the run guard calls back every
 * RUN_PERIOD while a game runs. Both call back on the main thread.
 */
public class GuardGamePlayHelper {
    private static final long ENTER_TIMEOUT = 20000;
    private static final long RUN_PERIOD = 10000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mEnterGuard;
    private Runnable mRunGuard;

    public void startGuardEnter(final DgpOneResultCallBack<Void> callBack) {
        stopGuardEnter();
        mEnterGuard = new Runnable() {
            @Override
            public void run() {
                // Cleared before the callback runs, so a stopGuardEnter called from inside the
                // callback finds nothing to remove.
                mEnterGuard = null;
                callBack.onResult(null);
            }
        };
        mHandler.postDelayed(mEnterGuard, ENTER_TIMEOUT);
    }

    public void startRunGuard(final DgpOneResultCallBack<Void> callBack) {
        stopGuard();
        mRunGuard = new Runnable() {
            @Override
            public void run() {
                // Re-posts itself before calling back, so the next tick is queued even if the
                // callback throws. A stopGuard called from within the callback removes that queued
                // tick, because it is the same runnable.
                mHandler.postDelayed(this, RUN_PERIOD);
                callBack.onResult(null);
            }
        };
        mHandler.postDelayed(mRunGuard, RUN_PERIOD);
    }

    public void stopGuardEnter() {
        if (mEnterGuard != null) {
            mHandler.removeCallbacks(mEnterGuard);
            mEnterGuard = null;
        }
    }

    public void stopGuard() {
        if (mRunGuard != null) {
            mHandler.removeCallbacks(mRunGuard);
            mRunGuard = null;
        }
    }

    public void exit() {
        stopGuardEnter();
        stopGuard();
    }
}
