/*
 * Reads the full display size for the given context. It also keeps two side lengths, passed in
 * through setters, in static fields.
 */
package com.jalvirio.dygamepaas.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * The real screen size, and the sides of the game view once it has been laid out.
 */
public class DScreenUtils {
    private static int mScreenShowShort;
    private static int mScreenShowLong;

    public static void setScreenShowShort(int screenShowShort) {
        mScreenShowShort = screenShowShort;
    }

    public static void setScreenShowLong(int screenShowLong) {
        mScreenShowLong = screenShowLong;
    }

    public static int getScreenWidth(Context context) {
        return getRealSize(context).x;
    }

    public static int getScreenHeight(Context context) {
        return getRealSize(context).y;
    }

    /**
     * getRealSize includes the area taken by system bars, so the result is the whole panel in its
     * current rotation.
     */
    private static Point getRealSize(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        return point;
    }
}
