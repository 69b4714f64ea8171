/*
 * Enqueues an OkHttp call on one shared client with 10-second connect and read timeouts, and
 * returns the Call so it can be cancelled. The outcome is posted through a main-looper Handler to
 * the listener inside the given handle.
 */
package com.jalvirio.dygamepaas.htttp.core;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request off the main thread and calls the handle's listener back on the main thread: the
 * body text on HTTP success, else the reason.
 */
public class DHttpClient {
    private static final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static Call post(Request request, final DDisposeDataHandle handle) {
        Call call = mClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> handle.mListener.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread before posting, because reading it is
                // blocking I/O. A missing body becomes empty text.
                final String body = response.body() == null ? "" : response.body().string();
                final int code = response.code();
                mHandler.post(() -> {
                    // Any 2xx code counts as success. For example, a 404 reply gives onFailure
                    // with "HTTP 404: " followed by the body.
                    if (code >= 200 && code < 300) {
                        handle.mListener.onSuccess(body);
                    } else {
                        handle.mListener.onFailure("HTTP " + code + ": " + body);
                    }
                });
            }
        });
        return call;
    }
}
