/*
 * Every lookup goes through Resources.getIdentifier with the application context, so AppUtils.init
 * must have run first.
 */
package com.sdk.utils;

import android.content.Context;

/**
 * Looks the SDK's resources up by name in the app's resource table.
 */
public class ResourceUtils {

    private static int getIdByName(String name, String type) {
        Context context = AppUtils.getAppContext();
        // getIdentifier returns 0 when no resource has that name and type. getLayoutId, getId and
        // getDrawableId pass that 0 on, while the string, color and dimen getters throw
        // Resources.NotFoundException for it.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(String name) {
        return getIdByName(name, "layout");
    }

    public static int getId(String name) {
        return getIdByName(name, "id");
    }

    public static int getDrawableId(String name) {
        return getIdByName(name, "drawable");
    }

    public static String getStringByName(String name) {
        return AppUtils.getAppContext().getString(getIdByName(name, "string"));
    }

    public static int getColorByName(String name) {
        return AppUtils.getAppContext().getResources().getColor(getIdByName(name, "color"));
    }

    public static int getDimenByName(String name) {
        return AppUtils.getAppContext().getResources().getDimensionPixelSize(getIdByName(name, "dimen"));
    }
}
