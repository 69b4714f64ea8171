/*
 * Sends a log file as the raw body of one HTTP POST to the URL given to init, with the headers the
 * DynamicHeader returns at that moment. It calls the UploadResult only when the server answers
 * 200. init has to run before sendLog, which reads the URL and the header source directly.
 */
package com.sdk.utils.log;

import com.dy.logan.SendLogRunnable;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

/**
 * Uploads one Logan day file to the log server, with the headers the DynamicHeader gives at upload time.
 */
public class GameLogSendLogRunnable extends SendLogRunnable {
    private String mUrl;
    private DynamicHeader mDynamicHeader;
    private UploadResult mUploadResult;

    public interface DynamicHeader {
        Map<String, String> getHeaders();
    }

    public interface UploadResult {
        void uploadSuccess();
    }

    public void init(String url, DynamicHeader dynamicHeader, UploadResult uploadResult) {
        mUrl = url;
        mDynamicHeader = dynamicHeader;
        mUploadResult = uploadResult;
    }

    @Override
    public void sendLog(File logFile) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "binary/octet-stream");
            // Headers are fetched on each upload, so they reflect current values. Entries with a
            // null value are skipped.
            for (Map.Entry<String, String> header : mDynamicHeader.getHeaders().entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                // The whole file is read into memory and written in one call.
                out.write(Files.readAllBytes(logFile.toPath()));
            }
            // Any other status, and any exception, ends without a callback; exceptions are only
            // printed.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK && mUploadResult != null) {
                mUploadResult.uploadSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
