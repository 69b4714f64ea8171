/*
 * Keeps one shared instance that turns a colour resource id into its colour value, using the
 * context held in BaseApplication.instance.
 */
package com.jalvirio.common.utils;

import androidx.core.content.ContextCompat;

import com.jalvirio.common.base.app.BaseApplication;

public class SysUtils {
    private static final SysUtils INSTANCE = new SysUtils();

    public static SysUtils getInstance() {
        return INSTANCE;
    }

    /** A colour resource id to its colour. */
    public int convertColor(int color) {
        return ContextCompat.getColor(BaseApplication.instance, color);
    }
}
