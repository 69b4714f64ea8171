/*
 * Sends a JSON object as a UTF-8 POST body to a URL and reports the outcome through HttpCallBack
 * on the calling thread, which blocks while connecting and reading. A result counts as success
 * only when the HTTP status is 200 and the body parses as JSON with a "code" field of 200.
 * Otherwise onFail gets the body's "msg", the status code or the exception message.
 */
package cn.misania.sdk.initSdk;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class InitRemoteService {

    public interface HttpCallBack {
        void onSuccess(JSONObject jsonObject);

        void onFail(String error);
    }

    public static void httpPost(String url, JSONObject params, HttpCallBack httpCallBack) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            URL urlObj = new URL(url);
            connection = (HttpURLConnection) urlObj.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST"); // 设置请求方法为post
            connection.setRequestProperty("Content-Type", "application/json");
            DataOutputStream writer = new DataOutputStream(connection.getOutputStream());
            // String.valueOf yields the JSON text, or "null" when params is null.
            writer.write(String.valueOf(params).getBytes("UTF-8"));

            writer.flush();
            writer.close();
            int responseCode = connection.getResponseCode(); // 获得服务器的响应码
            // Only status 200 has its body read; any other status, including other 2xx codes, goes
            // to onFail with the code.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                in = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuffer response = new StringBuffer();
                String line = null;
                // readLine drops line breaks, so the lines are joined without them, and the bytes
                // are decoded with the platform default charset.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                JSONObject jsonObject = new JSONObject(response.toString());
                // For example, {"code":200} goes to onSuccess, while {"code":500,"msg":"x"} calls
                // onFail("x"). A missing or non-numeric "code" throws JSONException and is
                // reported by the catch below.
                if (jsonObject.getInt("code") == 200) {
                    httpCallBack.onSuccess(jsonObject);
                } else {
                    // A missing "msg" also throws JSONException and ends in the catch below.
                    httpCallBack.onFail(jsonObject.getString("msg"));
                }
                in.close();
                reader.close();
            } else {
                httpCallBack.onFail("返回状态码为：" + connection.getResponseCode());
            }
        } catch (IOException e) {
            httpCallBack.onFail("IOException:" + e.getMessage());
        } catch (JSONException e) {
            httpCallBack.onFail("JSONException:" + e.getMessage());
        } finally {
            // Runs on every path, closing the stream if it was opened and releasing the
            // connection.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

}
