/*
 * Each public method hands the URL to a view intent and supplies its own toast text for failure.
 */
package com.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link outside the app: the browser, WeChat or QQ.
 */
public class IntentUtil {
    public static void browser(Context context, String url) {
        open(context, url, "未找到可打开链接的浏览器");
    }

    public static void browserWx(Context context, String url) {
        open(context, url, "请先安装微信");
    }

    public static void jumpQQ(Context context, String url) {
        open(context, url, "请先安装QQ");
    }

    private static void open(Context context, String url, String failTip) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the start work from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Reached when startActivity throws, for example ActivityNotFoundException when
            // nothing handles the URL.
            ToastUtils.getInstance().showToast(failTip);
        }
    }
}
