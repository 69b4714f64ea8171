/*
 * Rewrites outgoing POST requests whose body is not form-encoded. The body is read as UTF-8 JSON
 * into a map and common parameters are added through ParamsUtils. The values are then joined in
 * case-insensitive key order and encrypted into a "sign" entry, and the map is sent on as a JSON
 * body. Form-encoded POSTs and every non-POST request pass through unchanged and are only logged.
 */
package com.sdk.data.remote.interceptor;

import android.text.TextUtils;

import com.sdk.data.KeysUtils;
import com.sdk.utils.JsonUtils;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.params.ParamsUtils;

import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 给请求参数中加入公共参数和对请求参数进行签名
 */
public class CommonDataInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();
        final String url = originalRequest.url().toString();
        if ("POST".equals(originalRequest.method())) {
            RequestBody formBody = originalRequest.body();
            // A FormBody is forwarded as it is, so it gets no common parameters and no signature.
            if (formBody instanceof FormBody) {
                GLog.w("Request:{GET URL:" + url + "}" + "commonDataInterceptor45", LogType.NetWorkLog);
                return chain.proceed(originalRequest);
            }
            // The body is drained into an in-memory buffer; a null body leaves the buffer empty,
            // so oldParams is an empty string and params stays an empty HashMap.
            Buffer requestBuffer = new Buffer();
            if (formBody != null) {
                formBody.writeTo(requestBuffer);
            }
            String oldParams = requestBuffer.readUtf8();

            Map<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(oldParams)) {
                params = JsonUtils.strTomap(oldParams);
            }

            // addCommonParams receives params, and its result, not params itself, is what gets
            // sorted and signed below.
            Map<String, Object> fixedParams = ParamsUtils.addCommonParams(params);

            // 1.将所有参数按key升序存入map中
            fixedParams = sortMapByKey(fixedParams);

            // Values are appended with no separator in sorted key order, e.g. {b=2, A=1, c=3}
            // sorts to A, b, c and yields "123".
            StringBuilder parameter = new StringBuilder();
            if (fixedParams.size() > 0) {
                for (String key : fixedParams.keySet()) {
                    // A null value is replaced with "" in the map so that StringBuilder appends
                    // nothing instead of the text "null".
                    if (fixedParams.get(key) == null) {
                        fixedParams.put(key, "");
                    }
                    parameter.append(fixedParams.get(key));
                }
            }
            // The signature is stored in params, the map parsed from the request body, and is
            // serialized below with the other entries of that map.
            params.put("sign", KeysUtils.getInstance().encryption(parameter.toString()));

            JSONObject jsonObject = new JSONObject();
            for (String key : params.keySet()) {
                Object value = params.get(key);
                try {
                    // putOpt skips entries whose key or value is null and throws JSONException for
                    // values such as non-finite numbers; such an entry is printed and left out of
                    // the body.
                    jsonObject.putOpt(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            MediaType type = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(type, jsonObject.toString());
            // newBuilder keeps the original URL and headers and only swaps the body for the JSON
            // payload.
            Request newRequest = originalRequest.newBuilder().post(body).build();

            GLog.w("Request:{POST URL:" + url + "}" + "{" + "Parameter:" + jsonObject.toString() + "}" + "commonDataInterceptor", LogType.NetWorkLog);
            return chain.proceed(newRequest);
        }
        GLog.w("Request:{GET URL:" + url + "}" + "commonDataInterceptor", LogType.NetWorkLog);
        return chain.proceed(originalRequest);

    }


    /**
     * Orders keys ignoring letter case, so "A" sorts before "b", and keys that differ only in case
     * compare equal.
     */
    static class MapKeyComparator implements Comparator<String> {

        @Override
        public int compare(String str1, String str2) {
            return str1.compareToIgnoreCase(str2);
        }
    }

    /**
     * Copies the map into a TreeMap ordered by MapKeyComparator, so two keys that differ only in
     * case become one entry and only one of their values is signed. A null or empty map yields
     * null rather than an empty map.
     */
    public static Map<String, Object> sortMapByKey(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, Object> sortMap = new TreeMap<String, Object>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

}
