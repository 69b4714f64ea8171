/*
 * toWxPay loads the pay url in a new WebView with the given Referer header. Pages on http links
 * load inside it, and any other scheme is handed to the system as a view intent. toAliPay hands
 * its link over the same way. Every failure ends in a toast.
 */
package com.sdk.module.pay;

import android.content.Intent;
import android.net.Uri;

import com.sdk.utils.AppUtils;
import com.sdk.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a pay request to the wallet: WeChat H5 pay through a web view that sends the merchant's Referer,
 * Alipay through its link.
 */
public class PayUtils {
    public void toWxPay(String referer, String payUrl) {
        try {
            android.webkit.WebView webView = new android.webkit.WebView(AppUtils.getCurrentActivity());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new android.webkit.WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                    // Both http and https pages stay in the web view. Any other scheme, such as a
                    // wallet's own link, goes to open, and returning true stops the web view from
                    // loading it.
                    if (url.startsWith("http")) {
                        return false;
                    }
                    open(url, "请先安装微信");
                    return true;
                }
            });
            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", referer);
            // The Referer header goes only with this first load.
            webView.loadUrl(payUrl, headers);
        } catch (Exception e) {
            ToastUtils.getInstance().showToast("支付失败");
        }
    }

    public void toAliPay(String url) {
        open(url, "请先安装支付宝");
    }

    private void open(String url, String failTip) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is needed because the intent starts from the application context, not from
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getApp().startActivity(intent);
        } catch (Exception e) {
            // When no installed app handles the link, starting it throws, and the player sees the
            // tip that was passed in.
            ToastUtils.getInstance().showToast(failTip);
        }
    }
}
