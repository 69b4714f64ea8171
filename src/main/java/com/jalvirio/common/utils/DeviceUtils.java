/*
 * Supplies two device identifiers: the system ANDROID_ID, read through the application that
 * BaseApplication.onCreate stores, and an install-local id kept in preferences.
 */
package com.jalvirio.common.utils;

import android.provider.Settings;
import android.text.TextUtils;

import com.jalvirio.common.base.app.BaseApplication;
import com.jalvirio.common.constant.MkConstant;

import java.util.UUID;

public class DeviceUtils {

    public static String getAndroidID() {
        return Settings.Secure.getString(BaseApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A random id made once and kept for this install. */
    public static String getLocalUUID() {
        String uuid = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.UUID_PREF, MkConstant.LOCAL_UUID);
        if (TextUtils.isEmpty(uuid)) {
            // 32 hex characters with the dashes stripped; an empty or missing value makes a new
            // one, which is saved for later calls.
            uuid = UUID.randomUUID().toString().replace("-", "");
            SharedPreferencesUtils.saveStringParam(SharedPreferencesUtils.UUID_PREF, MkConstant.LOCAL_UUID, uuid);
        }
        return uuid;
    }
}
