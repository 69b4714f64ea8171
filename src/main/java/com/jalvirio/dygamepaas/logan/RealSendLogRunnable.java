/*
 * Extends Logan's SendLogRunnable so that each file it is handed is read whole into memory and
 * POSTed raw to a set URL. setIp must first be given a non-empty URL; until then sendLog returns
 * at once. Errors are only logged, and the connection is closed either way.
 */
package com.jalvirio.dygamepaas.logan;

import android.content.Context;

import com.dy.logan.SendLogRunnable;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * Uploads one Logan day file by HTTP POST to the URL given by setIp, with the day, the user and the
 * app in the headers.
 */
public class RealSendLogRunnable extends SendLogRunnable {
    private final Context mContext;
    /**
     * The complete upload URL passed in through setIp. Null or empty turns uploads off.
     */
    private String mUploadUrl;
    private String mUserId = "";

    public RealSendLogRunnable(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setIp(String ip) {
        mUploadUrl = ip;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    @Override
    public void sendLog(File logFile) {
        if (mUploadUrl == null || mUploadUrl.isEmpty()) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            // The whole file is loaded before connecting, so a file that can't be read fails
            // before any request is made.
            byte[] body = Files.readAllBytes(logFile.toPath());
            connection = (HttpURLConnection) new URL(mUploadUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("fileDate", logFile.getName());
            connection.setRequestProperty("unionId", mUserId == null ? "" : mUserId);
            connection.setRequestProperty("appId", mContext.getPackageName());
            connection.setRequestProperty("platform", "1");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Reading the response code completes the exchange. The code is only logged, so a
            // non-2xx reply is not treated as a failure.
            android.util.Log.d("RealSendLogRunnable", "upload " + logFile.getName() + ": " + connection.getResponseCode());
        } catch (Exception e) {
            android.util.Log.e("RealSendLogRunnable", "upload " + logFile.getName() + " failed: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
