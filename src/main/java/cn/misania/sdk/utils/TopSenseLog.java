/*
 * Sends debug lines under the tag TopSense only after setEnableLog(true); the flag starts false,
 * so every line is dropped until then.
 */
package cn.misania.sdk.utils;

import android.util.Log;

/**
 * The TopSense SDK's log switch.
 */
public class TopSenseLog {
    private static boolean sEnableLog;

    public static void setEnableLog(boolean enableLog) {
        sEnableLog = enableLog;
    }

    public static void d(String msg) {
        if (sEnableLog) {
            Log.d("TopSense", msg);
        }
    }
}
