package cn.misania.sdk.persistence;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * Keeps the version of the stored device union id.
 */
public class StorageDeviceUnionIDVersion extends StorageString {
    public StorageDeviceUnionIDVersion(Future<SharedPreferences> preferences) {
        // Stored under "device_union_id_version"; get() gives null while unset.
        super(preferences, "device_union_id_version");
    }
}
