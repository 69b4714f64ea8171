/*
 * A ViewPager whose swiping can be switched off. While the flag is false, each dispatched touch
 * event first asks this view and its ancestors not to intercept, and is then handled normally.
 */
package com.jalvirio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class NonScrollableViewPager extends ViewPager {
    /**
     * Defaults to true, so paging works until setCanSlide(false) is called.
     */
    boolean isCanSlide = true ;

    public NonScrollableViewPager(Context context) {
        super(context);
    }

    public NonScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isCanSlide){
            // Set before super so it applies to this event.
            requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setCanSlide(boolean canSlide){
        isCanSlide = canSlide ;
    }

    public boolean isCanSlide(){
        return isCanSlide;
    }
}
