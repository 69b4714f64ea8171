/*
 * Wraps one key of a SharedPreferences file that may still be loading; get and put block on the
 * Future until the file is open.
 */
package cn.misania.sdk.persistence;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * One string value kept under one key of a SharedPreferences file.
 */
abstract class StorageString {
    private final Future<SharedPreferences> mPreferences;
    private final String mKey;

    StorageString(Future<SharedPreferences> preferences, String key) {
        mPreferences = preferences;
        mKey = key;
    }

    public String get() {
        try {
            // Any failure, including an interrupted or failed load, reads as null, just like a
            // missing key.
            return mPreferences.get().getString(mKey, null);
        } catch (Exception e) {
            return null;
        }
    }

    public void put(String value) {
        try {
            // apply writes to disk later; if the load failed, the value is not written and the
            // failure is only logged.
            mPreferences.get().edit().putString(mKey, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
