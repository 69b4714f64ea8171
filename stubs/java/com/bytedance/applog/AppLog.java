// Stand-in for the ByteDance attribution SDK (com.bytedance.applog, not served here): a plain stand-in that sends nothing.
package com.bytedance.applog;

import android.content.Context;

public final class AppLog {
    private static String sAid = "";
    private static String sUserUniqueId;

    private AppLog() {
    }

    public static void init(Context context, InitConfig config) {
        sAid = config.aid;
    }

    public static void setUserUniqueID(String id) {
        sUserUniqueId = id;
    }

    public static String getUserUniqueID() {
        return sUserUniqueId;
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    /**
     * Always an empty string in this stub; the real AppLog returns the device id it registered.
     */
    public static String getDid() {
        return "";
    }

    public static String getSsid() {
        return "";
    }

    public static String getAid() {
        return sAid;
    }
}
