package cn.misania.sdk.persistence;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * Keeps the version of the stored user id.
 */
public class StorageUserIDVersion extends StorageString {
    public StorageUserIDVersion(Future<SharedPreferences> preferences) {
        // Stored under "user_id_version". Logout empties it together with the user id.
        super(preferences, "user_id_version");
    }
}
