/*
 * Grid layout manager whose smooth scrolling speed is set by the speed field instead of by the
 * default scroller.
 */
package com.jalvirio.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLinearLayoutManager extends GridLayoutManager {


    public ScrollLinearLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollLinearLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public ScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Milliseconds per density-independent pixel of scrolling. calculateSpeedPerPixel divides it
     * by the screen density, so on a density-3 screen each physical pixel takes 40 ms.
     */
    private float speed = 120f;

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        super.smoothScrollToPosition(recyclerView, state, position);
        // The base call has already begun its own smooth scroll. Starting this scroller replaces
        // that one, so the scroll that runs uses the custom speed.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return speed / displayMetrics.density;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


}
