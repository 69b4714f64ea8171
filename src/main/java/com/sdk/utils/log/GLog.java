/*
 * Static front door to the game log: init builds the log directory and a GameLog, then points its
 * upload at the Logan domain with game, device and SDK version details. After that, w writes
 * entries, f flushes them, up triggers an upload and onRelease drops the instance. Each method
 * does nothing while the shared GameLog is null, and exceptions are caught and printed rather than
 * thrown.
 */
package com.sdk.utils.log;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.data.local.LocalDataHelper;
import com.sdk.module.domain.DomainHelper;
import com.sdk.utils.SDKTools;
import com.sdk.utils.setting.HttpAddress;
import com.sdk.utils.setting.SDKConfig;

import java.io.File;

public class GLog {
    private static final String TAG = "GameSDK";
    private static GameLog log;
    private static String mCachePath;

    public static void f() {
        try {
            if (log != null) {
                log.f();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init(Context context) {
        try {
            // The directory name ends with the package's last update time, so entries land in a
            // different folder after each app update; getFilesDir is passed separately as the
            // cache path.
            mCachePath = context.getExternalFilesDir(null)
                    .getAbsolutePath()
                    + File.separator
                    + "gamelog"
                    + SDKTools.getInstance().getPackageLastUpdateTime();

            File filePath = new File(mCachePath);
            if (!filePath.exists() || filePath.isFile()) {
                try {
                    filePath.mkdirs();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            String path = context.getFilesDir().getAbsolutePath();
            // The log is assigned before log.init runs, so if the later lookups throw, writing
            // still works but uploads are skipped because no sender was set.
            log = new GameLog(path, mCachePath);

            // Falls back to "0" when SDKConfig has no game id.
            String gameId = "0";
            if (!TextUtils.isEmpty(SDKConfig.getInstance().getGameId())) {
                gameId = SDKConfig.getInstance().getGameId();
            }

            String domain = DomainHelper.getInstance().getDomainLogan();
            log.init(domain + HttpAddress.uplog,
                     gameId,
                     SDKTools.getInstance().getRyDeviceId(),
                     SDKConfig.getInstance().getUuid(),
                     "" + LocalDataHelper.getGameSdkVersionCode(),
                     LocalDataHelper.getGameSdkVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void log(String msg) {
        try {
            // Unlike w, each call flushes at once.
            w(msg, LogType.CodeLog);
            if (log != null) {
                log.f();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onRelease() {
        try {
            if (log != null) {
                // Nothing is flushed here, so callers wanting buffered entries written should call
                // f first.
                log = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUnionId(String unionId){
        if (log != null) {
            log.setUnionId(unionId);
        }
    }

    public static void  up(){
        try {
            w("日志:触发上报", LogType.CodeLog);
            if (log != null) {
                log.s();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void w(String msg, int key) {
        try {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // Newlines are stripped so one call gives one line, e.g. "a\nb" becomes "ab".
            msg = msg.replaceAll("\n", "");
            if (log != null) {
                log.w(msg, key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Same as w: the statistics classes call it under this name. */
    public static void writeLog(String msg, int key) {
        w(msg, key);
    }

    /** Same as f. */
    public static void flush() {
        f();
    }
}
