/*
 * Reads and writes values in private SharedPreferences files chosen by the pre_name argument. Each
 * call opens its file through BaseApplication.instance, so the application object must exist
 * first. Scalars use the typed put and get calls; integer lists are stored as colon-joined text,
 * boolean arrays as JSON array text, and objects as Base64 text of their Java serialization. Each
 * write ends with commit(), which writes to disk on the calling thread before returning. The typed
 * getters return the caller's default for missing keys, and Android throws ClassCastException when
 * a key holds a different type from the one asked for.
 */
package com.jalvirio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.jalvirio.common.base.app.BaseApplication;
import com.jalvirio.common.constant.MkConstant;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;

/**
 * SharedPreferences 帮助类
 */
public class SharedPreferencesUtils {

    public static String SHARED_PREF = "chiyancloud_mori_pref_";
    public static String UUID_PREF = "chiyancloud_mori_pref_uuid";
    /**
     * Takes SHARED_PREF's value when the class loads; the fields are not final, so reassigning
     * SHARED_PREF later does not change it.
     */
    public static String SHARED_PREF_ACCOUNT = SHARED_PREF;
    public static String TOKEN = MkConstant.TOKEN;
    public static String LAST_GAME_TOKEN = MkConstant.GAME_TOKEN_STRING;

    /**
     * 保存String类型的数据
     */
    public static void saveStringParam(String pre_name, String param_name, String value) {
        SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(param_name, value);
        editor.commit();
    }

    /**
     * 保存Long类型的数据
     */
    public static void saveLongParam(String pre_name, String param_name, Long value) {
        SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // putLong unboxes value, so a null Long throws NullPointerException before anything is
        // written.
        editor.putLong(param_name, value);
        editor.commit();
    }

    /**
     * 保存Int类型的数据
     */
    public static void saveIntParam(String pre_name, String param_name, int value) {
        SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(param_name, value);
        editor.commit();
    }

    public static void saveIntsParam(String pre_name, String param_name, Collection<Integer> values) {
        StringBuilder buffer = new StringBuilder();
        for (Integer n : values) {
            // Joins the values with ':' and then drops the trailing separator. {3, 7, 12} becomes
            // "3:7:12", and an empty collection becomes "". A null element is written as "null",
            // which getIntsParam cannot parse back.
            buffer.append(n).append(':');
        }
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        // Overwrites any earlier value under the key; the success flag returned by commit is
        // ignored.
        sp.edit().putString(param_name, buffer.toString()).commit();
    }

    public static List<Integer> getIntsParam(String pre_name, String param_name) {
        List<Integer> result = new ArrayList<>();
        String saveText = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE).getString(param_name, "");
        // A missing key yields "" and so an empty list. Any piece that is not an integer throws
        // NumberFormatException, which reaches the caller.
        if (saveText.length() > 0) {
            String[] splitStrings = saveText.split(":");
            for (String intString : splitStrings) {
                result.add(Integer.valueOf(intString));
            }
        }
        return result;
    }

    public static void saveBoolsParam(String pre_name, String param_name, Boolean[] values) {
        SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        JSONArray jsonArray = new JSONArray();
        // Each element is unboxed, so a null entry throws NullPointerException and nothing is
        // saved. {true, false} is stored as [true,false].
        for (boolean n : values) {
            jsonArray.put(n);
        }
        sp.edit().putString(param_name, jsonArray.toString()).commit();
    }

    /**
     * 得到保存数据的BOOL[]
     */
    public static Boolean[] getBoolsParam(String pre_name, int arrayLength, String param_name) {
        SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        Boolean[] resArray = new Boolean[arrayLength];
        // Positions the stored array does not cover stay true. The whole array stays true when the
        // key is missing or its text is not JSON.
        Arrays.fill(resArray, true);
        try {
            JSONArray jsonArray = new JSONArray(sp.getString(param_name, "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                // Example with arrayLength 2: stored [false,true] gives [false,true], and stored
                // [false] gives [false,true]. Stored [false,true,false] fills both slots, then
                // index 2 throws and the catch below returns [false,true].
                resArray[i] = jsonArray.getBoolean(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resArray;
    }

    /**
     * 保存boolean类型的数据
     */
    public static void saveBooleanParam(String pre_name, String param_name, boolean value) {
        SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(param_name, value);
        editor.commit();
    }


    /**
     * 保存Float类型的数据
     */
    public static void saveFloatParam(String pre_name, String param_name, float value) {
        SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(param_name, value);
        editor.commit();
    }


    /**
     * 得到保存数据的String
     */
    public static String getStringParam(String pre_name, String param_name) {
        SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        // Missing keys give "", and surrounding whitespace is trimmed. The three-argument form
        // below returns the stored text untrimmed, or the given default, which may be null.
        return sp.getString(param_name, "").trim();
    }

    public static String getStringParam(String pre_name, String param_name, String value) {
        SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        return sp.getString(param_name, value);
    }

    /**
     * 得到保存数据的Long
     */
    public static Long getLongParam(String pre_name, String param_name, Long value) {
        SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        // The Long default is unboxed, so passing null throws NullPointerException even when the
        // key exists.
        return sp.getLong(param_name, value);
    }

    /**
     * 得到保存数据的Int
     */
    public static int getIntParam(String pre_name, String param_name, int value) {
        SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        return sp.getInt(param_name, value);
    }

    /**
     * 得到保存数据的Boolean
     */
    public static boolean getBooleanParam(String pre_name, String param_name, boolean value) {
        SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        return sp.getBoolean(param_name, value);
    }


    /**
     * 得到保存数据的Float
     */
    public static float getFloatParam(String pre_name, String param_name, float value) {
        SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        return sp.getFloat(param_name, value);
    }

    /**
     * 清除数据
     */
    public static void clearSpData(String pre_name, String param_name) {
        // Exceptions, including one from a missing application object, are printed and swallowed,
        // so callers get no sign of failure.
        try {
            SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(param_name);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除一个pre_name下面的所以数据
     */
    public static void clearAllSpData(String pre_name) {
        try {
            SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Removes every key in the file named by pre_name.
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存一个可序列化的对象
     *
     * @param pre_name 缓存名称
     * @param param_name  键值
     * @param object   替换为自己的对象
     */
    public static void setObject(String pre_name, String param_name, Object object) {
        SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(baos);
            // Needs a Serializable object graph. Otherwise writeObject throws
            // NotSerializableException, an IOException, which is printed, and nothing is stored.
            out.writeObject(object);
            // Base64.DEFAULT inserts line breaks; getObject decodes with the same flag, which
            // accepts them.
            String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

            SharedPreferences.Editor editor = sp.edit();
            editor.putString(param_name, objectVal);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing a ByteArrayOutputStream has no effect, so the order of these closes does
                // not matter.
                baos.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取一个保存 在本地文件的对象
     *
     * @param pre_name 缓存名称
     * @param param_name  键值
     * @param classObj 要对应的对象
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String pre_name, String param_name, Class<T> classObj) {
        SharedPreferences sp = BaseApplication.instance.getSharedPreferences(pre_name, Context.MODE_PRIVATE);
        // A missing key returns null without decoding. A key holding a non-String value makes
        // getString throw ClassCastException, which is not caught here.
        if (sp.contains(param_name)) {
            String objectVal = sp.getString(param_name, null);
            // Text that is not valid Base64 throws IllegalArgumentException out of this method.
            byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // The cast to T is not checked here, so a stored object of another type fails with
                // ClassCastException only where the caller uses it as T.
                return (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when the key is missing, or when reading failed with one of the caught
        // exceptions.
        return null;
    }
}
