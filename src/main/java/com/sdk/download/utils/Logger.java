/*
 * Thin wrappers over android.util.Log that write only while DownloadConfig.isDebug is true, all
 * under one fixed tag.
 */
package com.sdk.download.utils;

import android.util.Log;

import com.sdk.download.DownloadConfig;

public class Logger {

    private static final String TAG = "xwdz_downloader";

    public static void d(String content){
        if (DownloadConfig.isDebug) {
            Log.d(TAG, content);
        }
    }

    /**
     * The caller's label goes in square brackets ahead of the message, because every entry shares
     * the single TAG. The one-argument d() omits this prefix.
     */
    public static void e(String c, String content) {
        if (DownloadConfig.isDebug) {
            Log.e(TAG, "[" + c + "] " + content);
        }
    }

    public static void w(String c, String content){
        if (DownloadConfig.isDebug) {
            Log.w(TAG, "[" + c + "] " + content);
        }
    }

    public static void d(String c, String content) {
        if (DownloadConfig.isDebug) {
            Log.d(TAG, "[" + c + "] " + content);
        }
    }
}
