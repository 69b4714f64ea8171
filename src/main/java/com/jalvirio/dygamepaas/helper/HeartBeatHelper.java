/*
 * Runs a one-second loop on the caller's Handler. Each tick builds the heartbeat JSON from the
 * current wall-clock time and the seconds since the last touch, sends it, refreshes the video
 * info, then re-posts itself.
 */
package com.jalvirio.dygamepaas.helper;

import android.os.Handler;

import com.jalvirio.dygamepaas.manager.DManager;

import org.json.JSONObject;

/**
 * Every second sends {"type":"heartBeat","delayBean":{"time"},"unTouchTime"} over the data channel,
 * whose reply of the same type gives the delay, and refreshes the performance data.
 */
public class HeartBeatHelper {
    private static final long PERIOD = 1000;
    private final Handler mHandler;
    private final CountDownTimerHelper mCountDownTimerHelper;
    private final Runnable mBeat = new Runnable() {
        @Override
        public void run() {
            try {
                JSONObject delayBean = new JSONObject().put("time", System.currentTimeMillis());
                JSONObject beat = new JSONObject().put("type", "heartBeat").put("delayBean", delayBean)
                        .put("unTouchTime", mCountDownTimerHelper.getUnTouchTime());
                DManager.sendData(beat.toString(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A JSON failure above skips only this send. The refresh and the re-post still run, so
            // the loop keeps going.
            DManager.showVideoInf();
            mHandler.postDelayed(this, PERIOD);
        }
    };

    public HeartBeatHelper(Handler handler, CountDownTimerHelper countDownTimerHelper) {
        mHandler = handler;
        mCountDownTimerHelper = countDownTimerHelper;
    }

    public void startHeartBeat() {
        // Removes any queued beat first, so calling start twice never runs two loops. The first
        // beat comes one period later.
        mHandler.removeCallbacks(mBeat);
        mHandler.postDelayed(mBeat, PERIOD);
    }

    public void stopHeartBeat() {
        mHandler.removeCallbacks(mBeat);
    }
}
