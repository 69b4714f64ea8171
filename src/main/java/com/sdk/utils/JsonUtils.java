/*
 * Converts between JSON text and maps or beans. strTomap uses org.json, and the bean methods share
 * one Gson.
 */
package com.sdk.utils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private static final Gson sGson = new Gson();

    /** The top-level fields of a JSON object, values kept as parsed (numbers stay integers). */
    public static Map<String, Object> strTomap(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            // A parse error is only logged, so the caller gets an empty map, never null.
            e.printStackTrace();
        }
        return map;
    }

    public static String beanTostr(Object bean) {
        return sGson.toJson(bean);
    }

    public static <T> T strTobean(String json, Class<T> cls) {
        // Gson returns null for null or empty input and throws JsonSyntaxException on malformed
        // text.
        return sGson.fromJson(json, cls);
    }
}
