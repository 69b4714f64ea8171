package com.sdk.data.remote.interceptor;

import com.sdk.web.DyJSInterface;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Marks the SDK's requests in the User-Agent, as its web pages are marked.
 */
public class UAInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any User-Agent already set; when http.agent is unset, "Android" is used.
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", System.getProperty("http.agent", "Android") + DyJSInterface.UA).build());
    }
}
