/*
 * Stores and reads single values in the private "dygamepaas" preferences file. The typed setter or
 * getter is picked from the runtime class of the value or the default.
 */
package com.jalvirio.dygamepaas.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences typed by the value: String, Integer, Long, Boolean or Float.
 */
public class DPreferencesUtil {
    private static final String FILE_NAME = "dygamepaas";

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Anything else, including a Double or null, is stored as its text. For example, the
            // Double 1.5 becomes "1.5" and null becomes "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk in the background. getParam sees the new value at once, though it
        // may not be on disk yet.
        editor.apply();
    }

    /**
     * The default's type picks the getter, so getParam(ctx, key, 0) returns an Integer.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A String, Double or other default reads the key as a string. A key saved with another
        // type makes a typed getter throw ClassCastException.
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }
}
