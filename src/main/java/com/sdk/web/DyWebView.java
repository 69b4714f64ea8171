/*
 * Composite view that inflates a layout holding a WebView, a progress bar and a text view,
 * configures the WebView and registers a DyJSInterface on it during construction. The three
 * constructors chain into the last, which must run initView before initWebView because the latter
 * uses the webView that initView finds. Page requests arriving through the bridge are forwarded to
 * the DyWebCallBack set with setWebCallBack. The client setters and loadUrl pass straight through
 * to the inner WebView.
 */
package com.sdk.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.app.SdkManager;
import com.sdk.utils.AppUtils;
import com.sdk.utils.ResourceUtils;

/**
 * 网页控件，带进度条
 */
public class DyWebView extends RelativeLayout {

    private WebView webView;
    private ProgressBar progressBar;
    private TextView refreshText;
    private WebSettings settings;
    private String url;
    private DyWebCallBack webCallBack;

    public DyWebView(Context context) {
        this(context, null);
    }

    public DyWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initWebView(context);
    }

    /**
     * 加载布局
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout and view ids are looked up by name at runtime through ResourceUtils, so
        // renaming dy_sdk_web or its ids in the resources breaks these lookups.
        inflater.inflate(ResourceUtils.getLayoutId("dy_sdk_web"), this);

        webView = findViewById(ResourceUtils.getId("dy_web_view"));
        progressBar = findViewById(ResourceUtils.getId("dy_web_progress"));
        refreshText = findViewById(ResourceUtils.getId("dy_web_refresh"));

    }

    private void initWebView(Context context) {
        //禁用水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        //禁用垂直滚动条
        webView.setVerticalScrollBarEnabled(false);
        //滚动条不覆盖内容
        webView.setVerticalScrollbarOverlay(false);

        //关于webView的各种设置
        settings = webView.getSettings();
        // Shared settings come from WebSettingsManager; the settings object is kept so that
        // getSettings can expose it.
        WebSettingsManager.getInstance().applySettings(settings);

        // The bridge gets the game's main Activity from AppUtils rather than this view's context,
        // and it is added before any loadUrl, so the first page already sees it.
        webView.addJavascriptInterface(new DyJSInterface(AppUtils.getGameMainActivity(),webView, new DyJSInterface.GobackUserMain() {
            @Override
            public void onClose() {
                // webCallBack is read at the moment the page calls, so setWebCallBack may come
                // after construction; a null callback makes close a no-op.
                if (webCallBack != null) {
                    webCallBack.closeWindow();
                }
            }

            @Override
            public void onBack() {
                //暂无操作
            }

            // Performs the SDK-level logout first, even when no web callback is set, and then
            // notifies the host.
            @Override
            public void onUserOut() {
                //游戏API退出登录
                SdkManager.getInstance().toDealWithUserLogout(0);
                //web页面成功退出时回调外部
                if (webCallBack != null) {
                    webCallBack.onLogout();
                }
            }

            @Override
            public void goBackRechargeCentre() {
                //暂无操作
            }
        }), DyJSInterface.JS_INTERFACE_NAME);
    }

    public WebSettings getSettings() {
        return settings;
    }

    public WebView getWebView() {
        return webView;
    }

    public void reload() {
        webView.reload();
    }

    public void setProgress(int progress) {
        // Each update makes the bar visible again, so a hideProgress call made before a later
        // update is undone.
        progressBar.setVisibility(VISIBLE);
        progressBar.setProgress(progress);
    }

    public void hideProgress() {
        progressBar.setVisibility(GONE);
    }

    public void loadUrl(String url) {
        this.url = url;
        webView.loadUrl(url);
    }

    public void setWebCallBack(DyWebCallBack webCallBack) {
        this.webCallBack = webCallBack;
    }

    public void setWebChromeClient(ProgressWebChromeClient webChromeClient) {
        if (webView != null) {
            webView.setWebChromeClient(webChromeClient);
        }
    }

    public void setWebViewClient(UrlLoadingWebViewClient urlLoadingWebViewClient) {
        if (webView != null) {
            webView.setWebViewClient(urlLoadingWebViewClient);
        }
    }
}
