/*
 * Moves the view with the finger, measuring from raw screen coordinates saved at touch down. The
 * bounds come from setShortLongSide, matched to the current orientation. When no long side was
 * set, the parent's size is used instead.
 */
package com.jalvirio.dygamepaas.view.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A LinearLayout that can be dragged, kept inside the screen sides; a touch that doesn't move is a
 * click.
 */
public class MoveLinearLayout extends LinearLayout {
    private final int mTouchSlop;
    private int mShortSide;
    private int mLongSide;
    private float mDownX, mDownY, mStartX, mStartY;
    private boolean mDragged;

    public MoveLinearLayout(Context context) {
        this(context, null);
    }

    public MoveLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShortLongSide(int shortSide, int longSide) {
        mShortSide = shortSide;
        mLongSide = longSide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartX = getX();
                mStartY = getY();
                mDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Moves smaller than the system touch slop are ignored until the first one past
                // it. After that, every move follows the finger.
                if (!mDragged && Math.hypot(dx, dy) < mTouchSlop) {
                    return true;
                }
                mDragged = true;
                boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                View parent = (View) getParent();
                // In landscape the long side is the width. For example, with long 2400 and short
                // 1080 in portrait, a 200-wide view can reach x up to 1080 - 200 = 880.
                int maxX = mLongSide > 0 ? (landscape ? mLongSide : mShortSide) : parent.getWidth();
                int maxY = mLongSide > 0 ? (landscape ? mShortSide : mLongSide) : parent.getHeight();
                // The position is clamped at 0 on the low side. If the view is wider than the
                // bound, max - width is negative, so it stays at 0.
                setX(Math.max(0, Math.min(mStartX + dx, maxX - getWidth())));
                setY(Math.max(0, Math.min(mStartY + dy, maxY - getHeight())));
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
