/*
 * Converts between dp, sp and pixel units and reads screen size, orientation and dimension
 * resources, always from the display metrics or resources of the object that AppUtils.getApp()
 * returns.
 */
package com.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {

    /**
     * dp转换成px
     * px = dp * scale + 0.5f
     */
    public static float dp2px(Context context, float dpValue) {
        // At density 2.0, 10 dp gives 20.5; the float comes back unrounded, so a caller that casts
        // to int gets 20.
        final float scale = AppUtils.getApp().getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    /**
     * px转换成dp
     * dp = px / scale + 0.5f
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = AppUtils.getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive input: 21 px at density
        // 2.0 gives 10.5 + 0.5 = 11.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * px转换成sp
     * sp = px / scaledDensity + 0.5f
     */
    public static int px2sp(Context context, float pxValue) {
        // scaledDensity also reflects the user's font size setting, so with larger system fonts
        // the same pixel count maps to fewer sp.
        final float fontScale = AppUtils.getApp().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * sp转换成px
     * px = sp * scaledDensity
     */
    public static float sp2px(Context context, float dpValue) {
        final float scale = AppUtils.getApp().getResources().getDisplayMetrics().scaledDensity;
        // No 0.5 is added here, unlike dp2px, so 10 sp at scaledDensity 2.0 gives exactly 20.0.
        return dpValue * scale;
    }

    public static int getScreenWidth() {
        // Returns 0 rather than reading metrics when AppUtils has no app context.
        if (AppUtils.getAppContext() == null)
            return 0;
        return AppUtils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        if (AppUtils.getAppContext() == null)
            return 0;
        return AppUtils.getApp().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 是否横屏
     */
    public static boolean isLandscape(Activity activity) {
        if (activity == null)
            return false;
        int o = activity.getResources().getConfiguration().orientation;
        return o == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * dimen转px
     */
    public static int dime2px(int id) {
        // getDimensionPixelSize rounds to whole pixels and turns any nonzero size into at least 1
        // px.
        return AppUtils.getApp().getResources().getDimensionPixelSize(id);
    }
}
