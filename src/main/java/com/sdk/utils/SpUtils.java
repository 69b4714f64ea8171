/*
 * Stores and reads key-value data in a private SharedPreferences file named dy_operation_sdk
 * through a lazily created singleton that keeps one shared Editor. Boxed primitives go to their
 * typed slots, and other objects go in as strings made by toString or Gson JSON. Every write is
 * committed synchronously. Reads either choose a getter by the type of a default value or parse
 * stored JSON back into a class through JsonUtils.
 */
package com.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

public class SpUtils {
    private final String FILE_NAME = "dy_operation_sdk";
    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;

    private static SpUtils instance;

    private SpUtils() {
        // The file is opened on the first getInstance call, so AppUtils.getApp() must already
        // return the application by then.
        sharedPreferences = AppUtils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static SpUtils getInstance() {
        if (instance == null)
            instance = new SpUtils();
        return instance;
    }

    /**
     * 缓存map
     *
     * @param key    键
     * @param result 值
     */
    public void put(String key, Object result) {
        // The runtime class picks the slot: put(key, 5) stores an int and put(key, 5L) a long, and
        // reading back with another type makes SharedPreferences throw ClassCastException.
        if (result instanceof String) {
            editor.putString(key, (String) result);
        } else if (result instanceof Integer) {
            editor.putInt(key, (Integer) result);
        } else if (result instanceof Boolean) {
            editor.putBoolean(key, (Boolean) result);
        } else if (result instanceof Float) {
            editor.putFloat(key, (Float) result);
        } else if (result instanceof Long) {
            editor.putLong(key, (Long) result);
        } else {
            // A null value writes nothing, so any existing entry for the key is left as it is.
            if (result != null)
                editor.putString(key, result.toString());
        }
        // commit() blocks the calling thread until the write is persisted.
        editor.commit();
    }

    public void putSerializable(String key, Serializable result) {
        Gson gson = new Gson();
        String steryStr = gson.toJson(result);
        editor.putString(key, steryStr);
        editor.commit();
    }

    public <Result> Result get(String key, Class<Result> cls) {
        try {
            // A missing key and an empty string both give null; a key holding a non-string value
            // throws ClassCastException, which is caught here, so it also gives null.
            String gsonData = sharedPreferences.getString(key, "");
            if (!TextUtils.isEmpty(gsonData)) {
                return JsonUtils.strTobean(gsonData, cls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * 读取map
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 返回默认值或者对应的值
     */
    public Object get(String key, Object defaultValue) {
        // The class of the default picks the getter, so get("count", 0) reads an int and returns
        // it boxed.
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);

        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);

        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);

        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);

        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }
        // Any other default, including null, falls through to a string read whose default is null,
        // so the passed default is never returned here.
        return sharedPreferences.getString(key, null);
    }
}
