/*
 * Wraps Logan for the SDK: the constructor configures Logan with a cache path, a day count of
 * five, the log directory and a 16-byte key and IV, and init prepares the uploader. w, i and e
 * write typed entries, f flushes, and s sends today's file through the uploader, whose success
 * callback empties the log directory. The union id is read when headers are built, so setUnionId
 * works before or after init.
 */
package com.sdk.utils.log;

import android.util.Log;

import com.dy.logan.Logan;
import com.dy.logan.LoganConfig;
import com.sdk.utils.setting.SDKConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GameLog {
    private static final String TAG = "G3367Log";
    private String mFilePath;
    private String mUnionId;
    private GameLogSendLogRunnable mSendLogRunnable;

    public GameLog(String path, String dir) {
        // Kept so a successful upload knows which directory to empty.
        mFilePath = dir;

        LoganConfig config = new LoganConfig.Builder()
                .setCachePath(path)
                .setDay(5)
                .setPath(dir)
                .setEncryptKey16("0123456789012345".getBytes())
                .setEncryptIV16("0123456789012345".getBytes())
                .build();

        Logan.init(config);
    }

    // Empties the directory's files recursively, keeping the directories themselves
    private void deleteDirectory(String filePath) {
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (dirFile.exists() && dirFile.isDirectory()) {
            File[] files = dirFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile() && files[i].exists()) {
                    files[i].delete();
                } else {
                    deleteDirectory(files[i].getAbsolutePath());
                }
            }
        }
    }

    /**
     * Deletes children first, then the file or directory itself, logging each removal; a missing
     * path only logs a CatchLog entry.
     */
    public static void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            GLog.w("清空日志deleteFile-(G3367Log:54", LogType.CodeLog);
            file.delete();
        } else {
            GLog.w("deleteFile-(G3367Log:56", LogType.CatchLog);
        }
    }

    public void f() {
        Logan.f();
    }

    public void init(final String url,
                     final String appId,
                     final String deviceId,
                     final String uuid,
                     final String buildVersion,
                     final String appVersion) {
        mSendLogRunnable = new GameLogSendLogRunnable();
        mSendLogRunnable.init(url, new GameLogSendLogRunnable.DynamicHeader() {
            @Override
            public Map<String, String> getHeaders() {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(new Date(System.currentTimeMillis()));
                Map<String, String> header = new HashMap<>();
                header.put("appId", appId);
                header.put("fileDate", time);
                header.put("unionId", mUnionId);
                header.put("deviceId", deviceId);
                header.put("uuid", uuid);
                header.put("buildVersion", buildVersion);
                header.put("appVersion", appVersion);
                header.put("platform", "1");
                return header;
            }
        }, new GameLogSendLogRunnable.UploadResult() {
            public void uploadSuccess() {
                // Only files are removed; subdirectories stay, so the path remains usable for
                // further writes.
                deleteDirectory(mFilePath);
            }
        });
    }

    public void s() {
        // Without init there is no sender, so nothing is uploaded.
        if (mSendLogRunnable != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String time = format.format(new Date(System.currentTimeMillis()));
            // Only the current day's file is requested, in the same yyyy-MM-dd form as the
            // fileDate header.
            Logan.s(new String[]{time}, mSendLogRunnable);
        }
    }

    public void setUnionId(String unionId) {
        mUnionId = unionId;
    }

    public void e(String msg, Object tr) {
        // The throwable's text goes on a second line, tagged CrashLog.
        Logan.w(msg + "\n" + tr, LogType.CrashLog);
    }

    public void i(String msg, Object obj) {
        // String.valueOf turns a null obj into "null"; message and value are joined with no
        // separator.
        String value = String.valueOf(obj);
        Logan.w(msg + value, LogType.CodeLog);
        return;
    }

    public void w(String msg, int key) {
        try {
            // The console echo is optional and guarded, so a config failure never blocks the Logan
            // write below.
            if (SDKConfig.getInstance().isPrintLog()) {
                Log.d(TAG, "w: " + msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The key prefixes the text as well as typing the entry, e.g. key 3 gives 【3】msg.
        Logan.w("【" + key + "】" + msg, key);
    }
}
