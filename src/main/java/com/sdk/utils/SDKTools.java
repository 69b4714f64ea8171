/*
 * Gathers device and package facts for the SDK and keeps values set at run time. Static methods
 * read system state directly. The singleton persists random ids in SpUtils and holds the main-game
 * flag, the fchl and zchl strings, and the OAID that other code sets.
 */
package com.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.sdk.data.local.LocalDataHelper;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.setting.SDKConfig;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Device and package facts, and the channels and main game the activation gives.
 */
public class SDKTools {
    private static SDKTools sInstance;
    /**
     * Starts at 0, and setGameMain turns null into 0, so getGameMain never returns null.
     */
    private Integer mGameMain = 0;
    /**
     * Empty until set; their setters store null as given.
     */
    private String mFchl = "", mZchl = "", mOaid = "";

    public static synchronized SDKTools getInstance() {
        if (sInstance == null) {
            sInstance = new SDKTools();
        }
        return sInstance;
    }

    /** Logs the integration's settings, and warns of those that are missing. */
    public static void checkSDK() {
        GLog.w("SDKTools-checkSDK:" + SDKConfig.getInstance() + ",sdkVersion=" + LocalDataHelper.getGameSdkVersionName(), LogType.CodeLog);
        // Only an empty gameId is flagged; the other settings are just logged.
        if (TextUtils.isEmpty(SDKConfig.getInstance().getGameId())) {
            GLog.w("SDKTools-checkSDK: gameId is empty", LogType.CatchLog);
        }
    }

    /** "wifi", "mobile", or "none" when offline. */
    public static String getCurrentNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, ethernet for one, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** A random id made once and kept for this install. */
    private String getSavedId(String key) {
        String id = (String) SpUtils.getInstance().get(key, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            // Storing the new UUID at once makes later calls, and later starts, return the same
            // value while the key stays in SpUtils.
            SpUtils.getInstance().put(key, id);
        }
        return id;
    }

    public String getAndroid_UCId() {
        return getSavedId("sdk_ucid");
    }

    public String getAndroid_UKId() {
        return getSavedId("sdk_ukid");
    }

    public String getRyDeviceId() {
        String id = SDKConfig.getInstance().getHotCloudDeviceId();
        // The SDKConfig id wins; the stored random id is only a fallback when that id is empty.
        return TextUtils.isEmpty(id) ? getSavedId("sdk_rydeviceid") : id;
    }

    /** The IMEIs need a privileged permission that an app no longer gets: none. */
    public String getIMEI() {
        return "";
    }

    public String getIMEI2() {
        return "";
    }

    /** Android hides the MAC address from apps: none. */
    public String getMacAddr() {
        return "";
    }

    public String getAndroidID() {
        // Throws if AppUtils has no Application yet. A null ANDROID_ID becomes an empty string.
        String id = Settings.Secure.getString(AppUtils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getIpAddress() {
        try {
            // Interfaces and their addresses are walked in enumeration order, and the first
            // non-loopback IPv4 address wins. IPv6 entries are skipped, and with no match or on
            // error the result is empty.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean isEmulator() {
        // One matching marker is enough. Each check is a case-sensitive substring or prefix test.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }

    public long getPackageLastUpdateTime() {
        try {
            Context context = AppUtils.getAppContext();
            // lastUpdateTime is in epoch milliseconds. 0 means the lookup failed, including when
            // AppUtils.init has not run.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (Exception e) {
            return 0;
        }
    }

    public String getPageName() {
        // There is no catch here, so this throws when AppUtils.init has not run.
        return AppUtils.getAppContext().getPackageName();
    }

    public String getAppMetaData(String key) {
        // A null context fails inside AppInfoUtil's try, so this returns null rather than
        // throwing.
        return AppInfoUtil.getAppMetaData(AppUtils.getAppContext(), key);
    }

    public Integer getGameMain() {
        return mGameMain;
    }

    public void setGameMain(Integer gameMain) {
        mGameMain = gameMain == null ? 0 : gameMain;
    }

    public String getFchl() {
        return mFchl;
    }

    public void setFchl(String fchl) {
        mFchl = fchl;
    }

    public String getZchl() {
        return mZchl;
    }

    public void setZchl(String zchl) {
        mZchl = zchl;
    }

    public String getsOaid() {
        return mOaid;
    }

    public void setsOaid(String oaid) {
        mOaid = oaid;
    }
}
