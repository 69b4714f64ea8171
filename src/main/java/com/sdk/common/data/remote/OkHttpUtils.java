/*
 * Keeps one OkHttpClient behind a lazily built singleton. post sends JSON, postForm sends form
 * fields and get sends query parameters, and all three pass a built Request to execute. execute
 * records the Call under its tag and runs it on a thread pool. When the call ends it is dropped
 * from its tag's list and, unless it was cancelled, the outcome goes to the UI thread: onSuccess
 * for a 2xx answer, onError otherwise. init should run before any request, because calls made
 * earlier use the plain client, without the 15-second timeouts or the interceptors.
 */
package com.sdk.common.data.remote;

import android.net.Uri;

import com.sdk.utils.ThreadUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The SDK's HTTP client: runs each request on a worker and answers on the main thread; requests are kept by
 * tag so that they can be cancelled.
 */
public class OkHttpUtils {
    /** The code handed to onError when no HTTP answer came. */
    public static int E_FAILURE = -1;
    private static OkHttpUtils sInstance;
    /**
     * The plain default client, until init replaces it.
     */
    private OkHttpClient mClient = new OkHttpClient.Builder().build();
    /**
     * Calls still in flight, keyed by tag; several requests may share one tag. Every access locks
     * this map, because worker threads and callers touch it at the same time.
     */
    private final Map<String, List<Call>> mCalls = new HashMap<>();
    /**
     * The cached pool starts a thread when none is idle, so a slow request never holds up the ones
     * after it.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public interface NetCallBack {
        void onError(int code, String result, Exception e);

        void onSuccess(String result);
    }

    public static synchronized OkHttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpUtils();
        }
        return sInstance;
    }

    /**
     * Rebuilds the client with 15-second connect and read timeouts and adds the interceptors in
     * list order. Calls already created keep the client they were made with.
     */
    public void init(List<Interceptor> interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        mClient = builder.build();
    }

    /** Posts the params as a JSON object. */
    public void post(String tag, String url, HashMap<String, Object> params, NetCallBack callBack) {
        // Values keep their JSON types, so a version code of 12 is sent as {"versionCode":12} and
        // not as the text "12".
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        execute(tag, new Request.Builder().url(url).post(body).build(), callBack);
    }

    public void postForm(String tag, String url, HashMap<String, Object> params, NetCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns every value into text, so 5 becomes "5" and a null value
            // becomes "null".
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        execute(tag, new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    public void get(String tag, String url, HashMap<String, Object> params, NetCallBack callBack) {
        Uri.Builder uri = Uri.parse(url).buildUpon();
        // params may be null for get. Any query already in the url is kept, and the new pairs are
        // appended and encoded by Uri.Builder.
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                uri.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        execute(tag, new Request.Builder().url(uri.build().toString()).build(), callBack);
    }

    private void execute(final String tag, Request request, final NetCallBack callBack) {
        // The call is registered before it goes to the pool, so a cancel issued right after the
        // request method returns still finds it.
        final Call call = mClient.newCall(request);
        synchronized (mCalls) {
            List<Call> calls = mCalls.get(tag);
            if (calls == null) {
                mCalls.put(tag, calls = new ArrayList<>());
            }
            calls.add(call);
        }
        mExecutor.execute(() -> {
            // These defaults mean "no answer": if execute throws, code stays E_FAILURE (-1),
            // result stays null and error holds the IOException.
            int code = E_FAILURE;
            String result = null;
            Exception error = null;
            try {
                Response response = call.execute();
                // Every 2xx becomes 0, and 0 is what selects onSuccess below. Other codes pass
                // through unchanged, so a 404 reaches onError as 404 together with its body text.
                code = response.isSuccessful() ? 0 : response.code();
                // The whole body is read into memory as text; a missing body gives "" rather than
                // null.
                result = response.body() == null ? "" : response.body().string();
            } catch (IOException e) {
                error = e;
            }
            // The call is dropped whether it succeeded or failed, so the map only ever holds calls
            // that are still running.
            synchronized (mCalls) {
                List<Call> calls = mCalls.get(tag);
                if (calls != null) {
                    calls.remove(call);
                }
            }
            // A cancelled call reports nothing, since neither callback runs. A caller that cancels
            // by tag must not wait for onError.
            if (call.isCanceled()) {
                return;
            }
            final int finalCode = code;
            final String finalResult = result;
            final Exception finalError = error;
            // The outcome is delivered through ThreadUtils.runOnUiThread, so the callbacks can
            // touch views.
            ThreadUtils.runOnUiThread(() -> {
                if (finalCode == 0) {
                    callBack.onSuccess(finalResult);
                } else {
                    callBack.onError(finalCode, finalResult, finalError);
                }
            });
        });
    }

    /**
     * Removes the tag's list and cancels each call in it. A worker that finishes later finds no
     * list, skips the removal, sees isCanceled and stays silent. An unknown tag does nothing.
     */
    public void cancelRequestByTag(String tag) {
        synchronized (mCalls) {
            List<Call> calls = mCalls.remove(tag);
            if (calls != null) {
                for (Call call : calls) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * Every call is cancelled and the map emptied under one lock, so no call can be registered
     * midway and survive the clear.
     */
    public void cancelAllRequest() {
        synchronized (mCalls) {
            for (List<Call> calls : mCalls.values()) {
                for (Call call : calls) {
                    call.cancel();
                }
            }
            mCalls.clear();
        }
    }
}
