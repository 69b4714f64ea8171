package cn.misania.sdk.persistence;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * Keeps the device union id the TopSense server gave.
 */
public class StorageDeviceUnionID extends StorageString {
    public StorageDeviceUnionID(Future<SharedPreferences> preferences) {
        // Stored under "device_union_id"; get() gives null while unset.
        super(preferences, "device_union_id");
    }
}
