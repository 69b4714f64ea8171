/*
 * Checks text for emptiness and reads the app's manifest meta-data, fetching it from
 * PackageManager on each call.
 */
package com.jalvirio.dygamepaas.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class DUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 是否显示性能监控（manifest meta-data IS_SHOW_MONITOR）
     */
    public static boolean isShowMonitor(Context context) {
        Bundle metaData = getMetaData(context);
        // getBoolean gives false when the key is missing or not a boolean. A missing meta-data
        // bundle also gives false.
        return metaData != null && metaData.getBoolean("IS_SHOW_MONITOR");
    }

    /**
     * A manifest meta-data text, or def when it is not set.
     */
    public static String getMetaData(Context context, String key, String def) {
        Bundle metaData = getMetaData(context);
        String value = metaData == null ? null : metaData.getString(key);
        // An empty value also falls back to def.
        return isEmpty(value) ? def : value;
    }

    private static Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of its own package fails, the result is null, which both callers treat
            // as unset.
            return null;
        }
    }
}
