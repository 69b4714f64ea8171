/*
 * Collects the downloader's settings through setters that do no checking. Task and thread counts
 * default to 3 each, and the directory stays null until it is set. The whole object goes to
 * QuietDownloader.initializeDownloader.
 */
package com.sdk.download;

import android.content.Context;

import java.io.File;

/**
 * The downloader's settings: how many downloads and threads at once, and where files go.
 */
public class DownloadConfig {
    /**
     * isDebug is static, so it is shared by every config instance.
     */
    public static boolean isDebug;
    private final Context mContext;
    private int mMaxDownloadTasks = 3;
    private int mMaxDownloadThreads = 3;
    private File mDownloadDir;

    public DownloadConfig(Context context) {
        mContext = context;
    }

    public void setMaxDownloadTasks(int maxDownloadTasks) {
        mMaxDownloadTasks = maxDownloadTasks;
    }

    public void setMaxDownloadThreads(int maxDownloadThreads) {
        mMaxDownloadThreads = maxDownloadThreads;
    }

    public void setDownloadDir(File downloadDir) {
        mDownloadDir = downloadDir;
    }
}
