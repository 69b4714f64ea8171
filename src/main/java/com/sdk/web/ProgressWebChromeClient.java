/*
 * Forwards a WebView's page-load progress to the DyWebView it was built with: values below 100 go
 * to setProgress, and exactly 100 calls hideProgress instead.
 */
package com.sdk.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressWebChromeClient extends WebChromeClient {
    private DyWebView mWebView;

    public ProgressWebChromeClient(DyWebView mWebView){
        this.mWebView = mWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if(newProgress==100){
            mWebView.hideProgress();
        }else{
            mWebView.setProgress(newProgress);
        }
    }
}
