/*
 * Wraps one CountDownTimer built in the constructor. start disables the button and starts the
 * timer, and each tick rewrites the label with the whole seconds left. onFinish or cancel
 * re-enables the button with mFinishTxt.
 */
package com.sdk.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Disables a "get code" button and counts down on it; at the end it shows the finish text again.
 */
public class CountDownButtonHelper {
    private final Button mButton;
    private final CountDownTimer mTimer;
    private int mTickType;
    private String mFinishTxt = "获取验证码";

    public CountDownButtonHelper(Button button, int millis, int interval) {
        mButton = button;
        mTimer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so a tick with 59400 ms left shows 59.
                long seconds = millisUntilFinished / 1000;
                mButton.setText(mTickType == 1 ? seconds + "s" : "重新获取(" + seconds + ")");
            }

            @Override
            public void onFinish() {
                mButton.setEnabled(true);
                // mFinishTxt is read at finish time, so setFinishTxt called during the countdown
                // still applies.
                mButton.setText(mFinishTxt);
            }
        };
    }

    /** 1: the button shows "59s"; otherwise "重新获取(59)". */
    public void setTickType(int tickType) {
        mTickType = tickType;
    }

    public void setFinishTxt(String finishTxt) {
        mFinishTxt = finishTxt;
    }

    public void start() {
        mButton.setEnabled(false);
        mTimer.start();
    }

    public void cancel() {
        mTimer.cancel();
        mButton.setEnabled(true);
        mButton.setText(mFinishTxt);
    }
}
