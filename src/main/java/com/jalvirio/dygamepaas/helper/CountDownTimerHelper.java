package com.jalvirio.dygamepaas.helper;

import android.os.SystemClock;

import com.jalvirio.dygamepaas.logan.DLogan;

/**
 * Time since the last touch: type 1 is a reset asked for by the app, type 2 a touch on the game.
 */
public class CountDownTimerHelper {
    /**
     * Counting starts at construction, so the first reading is the time since the helper was made.
     */
    private long mLastTouchTime = SystemClock.elapsedRealtime();

    public void resetTouchTime(int type) {
        if (type == 1) {
            DLogan.THREE("CountDownTimerHelper:resetTouchTime():" + type);
        }
        mLastTouchTime = SystemClock.elapsedRealtime();
    }

    /**
     * 距离上次操作的秒数
     */
    public long getUnTouchTime() {
        // Whole seconds, truncated: 1999 ms reads as 1.
        return (SystemClock.elapsedRealtime() - mLastTouchTime) / 1000;
    }
}
