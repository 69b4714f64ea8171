package com.sdk.download.core;

import com.sdk.download.DownloadConfig;

/**
 * The background downloader; initializeDownloader gives it its settings once.
 */
public class QuietDownloader {
    private static DownloadConfig sConfig;

    public static void initializeDownloader(DownloadConfig config) {
        // A later call replaces the earlier config; before the first call sConfig is null.
        sConfig = config;
    }
}
