package com.sdk.utils;

import android.content.Context;

public class WindowUtil {
    /** The screen's density in dpi. */
    public static int getScreenSize(Context context) {
        // This is a density value, such as 320 or 480, not a size in pixels.
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
