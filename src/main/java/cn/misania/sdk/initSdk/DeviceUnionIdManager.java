/*
 * Keeps one shared instance that reads and writes four persisted string values in a single
 * SharedPreferences file: a device union id, its version, a user id and that id's version.
 * getInstance must run first, since its constructor fills the static storage fields; until then
 * the device id getter returns null and the other getters return "". The device union id is cached
 * in memory after a non-empty read or any set. The other three values are read from storage on
 * every call.
 */
package cn.misania.sdk.initSdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.misania.sdk.SharedPreferencesLoader;
import cn.misania.sdk.persistence.StorageDeviceUnionID;
import cn.misania.sdk.persistence.StorageDeviceUnionIDVersion;
import cn.misania.sdk.persistence.StorageUserID;
import cn.misania.sdk.persistence.StorageUserIDVersion;

import java.util.concurrent.Future;

public class DeviceUnionIdManager {


    /**
     * Name of the preferences file that all four storage wrappers share.
     */
    private static final String DUM_SP_NAME = "DY_DUM_SP";
    private static DeviceUnionIdManager mDeviceUnionIdManager;
    private static StorageDeviceUnionID mDevice_union_id;
    private static StorageDeviceUnionIDVersion mStorageDeviceUnionIDVersion;
    private static StorageUserID mStorageUserID;
    private static StorageUserIDVersion mStorageUserIDVersion;

    /**
     * In-memory copy of the device union id, read and written only while holding the lock on
     * mDevice_union_id.
     */
    private static String mDevice_union_id_str;
    private DeviceUnionIdManager(Context context) {
        // loadPreferences returns a Future, so the file may still be loading; handing the same
        // Future to every wrapper makes them all use one file.
        Future<SharedPreferences> storedPreferences = new SharedPreferencesLoader().
                loadPreferences(context, DUM_SP_NAME);
        mDevice_union_id = new StorageDeviceUnionID(storedPreferences);
        mStorageDeviceUnionIDVersion = new StorageDeviceUnionIDVersion(storedPreferences);
        mStorageUserID= new StorageUserID(storedPreferences);
        mStorageUserIDVersion = new StorageUserIDVersion(storedPreferences);

    }

    /**
     * The Context is used only on the first call; later calls ignore it and return the existing
     * instance.
     */
    public static DeviceUnionIdManager getInstance(Context context) {
        if (mDeviceUnionIdManager == null) {
            mDeviceUnionIdManager = new DeviceUnionIdManager(context);
        }
        return mDeviceUnionIdManager;
    }

    public String getDevice_union_id() {
        if (mDevice_union_id == null) {
            return null;
        }
        // Locking on the storage object keeps a get from reading the cache while a set is updating
        // both the cache and storage.
        synchronized (mDevice_union_id) {
            // An empty cache (null or "") falls through to storage, so an empty stored value is
            // read again on each call.
            if (!TextUtils.isEmpty(mDevice_union_id_str)) {
                return mDevice_union_id_str;
            }
            mDevice_union_id_str = mDevice_union_id.get();
            return mDevice_union_id_str;
        }
    }

    public void setDeviceUnionId(String deviceUnionId) {
        if (mDevice_union_id == null) {
            return;
        }
        synchronized (mDevice_union_id) {
            // The cache takes the value even when it is null or empty, in which case the next get
            // goes back to storage.
            mDevice_union_id_str = deviceUnionId;
            mDevice_union_id.put(deviceUnionId);
        }
    }

    public String getmStorageDeviceUnionIDVersion (){
        if (mStorageDeviceUnionIDVersion == null) {
            return "";
        }
        // Calls get() twice and maps a missing stored value to "".
        return  mStorageDeviceUnionIDVersion.get() != null ? mStorageDeviceUnionIDVersion.get() : "";
    }
    public void setmStorageDeviceUnionIDVersion (String version) {
        mStorageDeviceUnionIDVersion.put(version);
    }

    public String getmStorageUserID (){
        if (mStorageUserID == null) {
            return "";
        }
        return  mStorageUserID.get() != null ? mStorageUserID.get() : "";
    }

    public void setmStorageUserID (String userId) {
        mStorageUserID.put(userId);
    }


    public String getmStorageUserIDVersion(){
        if (mStorageUserIDVersion == null) {
            return "";
        }
        return  mStorageUserIDVersion.get() != null ? mStorageUserIDVersion.get() : "";
    }

    public void setmStorageUserIDVersion(String userIdVersion){
        mStorageUserIDVersion.put(userIdVersion);
    }


}
