package cn.misania.sdk.persistence;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * Keeps the user id the TopSense server gave.
 */
public class StorageUserID extends StorageString {
    public StorageUserID(Future<SharedPreferences> preferences) {
        // Stored under "user_id". Logout writes "", so readers may get empty as well as null.
        super(preferences, "user_id");
    }
}
