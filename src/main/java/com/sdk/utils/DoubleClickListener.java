package com.sdk.utils;

import android.view.View;

/**
 * A click listener that drops a second click on the same view within half a second.
 */
public abstract class DoubleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    private long mLastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // The first click always passes, since the last time starts at 0. The window runs from the
        // last accepted click.
        if (now - mLastClickTime >= MIN_INTERVAL) {
            mLastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
