/*
 * Wraps an OWT ActionCallback so that it receives a failure if no result arrives in time. The
 * constructor starts a Timer that fires after the given delay, or after 3000 ms when that value is
 * zero or negative. When it fires, it sends OwtError "TimeOut" to the wrapped callback unless
 * onSuccess or onFailure has already run. All three entry points lock the wrapper and share its
 * flags. An earlier result cancels the timer, and results that come after a timeout are dropped.
 */
package com.jalvirio.dygamepaas.rtc;

import java.util.Timer;
import java.util.TimerTask;

import owt.base.ActionCallback;
import owt.base.OwtError;

public class TimeOutActionCallBack<T> implements ActionCallback<T> {
    private final ActionCallback<T> callback;
    private Timer mTimer = new Timer();
    private boolean bHasStatusChange = false;
    private boolean bTimeOut = false;

    public TimeOutActionCallBack(final ActionCallback<T> callback, long timeoutMs) {
        this.callback = callback;
        // For example, a timeoutMs of 0 or -5 keeps 3000 ms, and 10000 gives ten seconds.
        long timeout = 3000; // 默认3秒超时
        if (timeoutMs > 0) {
            timeout = timeoutMs;
        }
        // Field initializers run before this body, so timerTask already exists when it is
        // scheduled.
        mTimer.schedule(timerTask, timeout);
    }

    private boolean hasSuccess = false;

    @Override
    public synchronized void onSuccess(final T result) {

        if(bTimeOut) {
            return;
        }

        // Repeat successes are dropped, so the wrapped callback sees onSuccess at most once.
        if(hasSuccess) {
            return;
        }

        bHasStatusChange = true;
        hasSuccess = true;

        if (mTimer != null) {
            mTimer.cancel();
        }

        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public synchronized void onFailure(final OwtError error) {

        if(bTimeOut) {
            return;
        }

        bHasStatusChange = true;

        if (mTimer != null) {
            mTimer.cancel();
        }

        if (callback != null) {
            callback.onFailure(error);
        }
    }

    @Override
    protected void finalize() {
        if (mTimer != null) {
            mTimer.cancel();
        }

        mTimer = null;
        bHasStatusChange = false;
        bTimeOut = false;
    }

    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // The timer runs on its own thread; it shares the flags with onSuccess and onFailure
            // under the wrapper's lock, so only one of them reaches the callback.
            synchronized (TimeOutActionCallBack.this) {
                if (callback != null && !bHasStatusChange) {
                    bTimeOut = true;
                    callback.onFailure(new OwtError("TimeOut"));
                }
            }
        }
    };
}
