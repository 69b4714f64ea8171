/*
 * Process-wide throttle that lets progress notifications through at most about once per second,
 * shared by all callers through a lazily created singleton.
 */
package com.sdk.download.utils;

public class TickTack {

    private static TickTack mInstance;

    private long mLastStamp;

    private TickTack() {}

    public static synchronized TickTack getInstance() {
        if (mInstance == null) {
            mInstance = new TickTack();
        }

        return mInstance;
    }

    /**
     * mLastStamp starts at 0, so the first call returns true. With the stamp at 5000 ms, a call at
     * 5800 returns false and one at 6001 returns true and moves the stamp to 6001.
     */
    public synchronized boolean needToNotify() {
        boolean result = false;

        long currentStamp = System.currentTimeMillis();

        long duration = currentStamp - mLastStamp;
        if (duration > 1000) {
            mLastStamp = currentStamp;
            result = true;
        }

        return result;
    }
}
