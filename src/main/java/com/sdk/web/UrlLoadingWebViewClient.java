/*
 * Decides where each link clicked inside a WebView opens. The host of the configured main domain
 * is compared with the URL's host. Matching pages stay in the WebView. Two message-app link
 * patterns are handed to external intents, and every other URL goes to the system browser or to
 * the WebView, depending on the constructor flag. Pages whose certificate fails validation are
 * refused.
 */
package com.sdk.web;

import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sdk.module.domain.DomainHelper;
import com.sdk.utils.AppInfoUtil;
import com.sdk.utils.AppUtils;
import com.sdk.utils.IntentUtil;
import com.sdk.utils.ToastUtils;

import java.util.Locale;

public class UrlLoadingWebViewClient extends WebViewClient {
    /**
     * When true, only main-domain URLs load in the WebView and all other plain links go to the
     * browser; when false, the WebView loads every link that is not special-cased.
     */
    private boolean openInWebView = true;

    public UrlLoadingWebViewClient(boolean openInWebView) {
        this.openInWebView = openInWebView;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Refuse pages whose certificate fails validation
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The default request-based callback passes the URL string on to the String overload
        // below, so both callback paths end up in the same routing.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // An empty URL is swallowed: returning true stops the WebView from loading anything.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // Branch order matters: the main-domain check runs first, so a main-domain URL that also
        // contains one of the patterns below still loads in the WebView.
        if (openInWebView && isMainDomainUrl(url)) {
            view.loadUrl(url);
        } else if (url.contains("weixin://dl/business")) {
            // If the package named here is installed, the link goes to the browser intent so the
            // system can hand it to that app; otherwise a toast asks the user to install it and
            // its download page opens.
            boolean isApplicationAvilible = AppInfoUtil.isApplicationAvilible(AppUtils.getGameMainActivity(), "com.tencent.mm");
            if (isApplicationAvilible) {
                IntentUtil.browser(AppUtils.getGameMainActivity(), url);
            } else {
                ToastUtils.getInstance().showToast("请安装微信");
                String weixinDownload = "https://weixin.qq.com/";
                IntentUtil.browser(AppUtils.getGameMainActivity(), weixinDownload);
            }
        } else if (url.contains("wpa.qq.com/msgrd")) {
            String[] urls = url.split("&");
            for (int i = 0; i < urls.length; i++) {
                String url1 = urls[i];
                if (url1.contains("uin")) {
                    IntentUtil.jumpQQ(AppUtils.getGameMainActivity(), "mqqwpa://im/chat?chat_type=wpa&" + url1);
                }
            }
        } else if (openInWebView) {
            // Reached only for non-main-domain URLs, because main-domain ones were caught by the
            // first branch.
            IntentUtil.browser(AppUtils.getGameMainActivity(), url);
        } else {
            view.loadUrl(url);
        }
        // Always true: the WebView never navigates on its own, and every load happens through the
        // explicit loadUrl calls above.
        return true;
    }

    private static boolean isMainDomainUrl(String url) {
        String domain = DomainHelper.getInstance().getDomainMain();
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        String domainHost = Uri.parse(domain.contains("://") ? domain : "http://" + domain).getHost();
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(domainHost) || TextUtils.isEmpty(host)) {
            return false;
        }
        domainHost = domainHost.toLowerCase(Locale.ROOT);
        host = host.toLowerCase(Locale.ROOT);
        return host.equals(domainHost) || host.endsWith("." + domainHost);
    }
}
