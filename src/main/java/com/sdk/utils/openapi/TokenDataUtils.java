package com.sdk.utils.openapi;

import android.text.TextUtils;

import com.sdk.utils.SpUtils;

/**
 * The login token: set in memory at login, saved once the real-name step passed, so the next start logs in
 * with it.
 */
public class TokenDataUtils {
    private static final String KEY_TOKEN = "sdk_token";
    private static TokenDataUtils sInstance;
    private String mToken;

    public static synchronized TokenDataUtils getInstance() {
        if (sInstance == null) {
            sInstance = new TokenDataUtils();
        }
        return sInstance;
    }

    /**
     * If the in-memory token is empty, the saved one is read. The result is never null, only "" at
     * worst.
     */
    public String getToken() {
        if (TextUtils.isEmpty(mToken)) {
            mToken = (String) SpUtils.getInstance().get(KEY_TOKEN, "");
        }
        return mToken == null ? "" : mToken;
    }

    /**
     * Memory only, so it is lost when the process ends unless saveToken follows.
     */
    public void setToken(String token) {
        mToken = token;
    }

    public void saveToken(String token) {
        mToken = token;
        SpUtils.getInstance().put(KEY_TOKEN, token);
    }

    /**
     * This leaves "" in memory, so the next getToken reads storage again and finds nothing.
     */
    public void removeToken() {
        mToken = "";
        SpUtils.getInstance().remove(KEY_TOKEN);
    }
}
