/*
 * Shows a web page inside a dialog, driven by a FullWebData taken from the fragment's argument
 * bundle under "fullWebData". onCreate keeps that data with its source name as the title and its
 * show type; initCommonView later picks landscape or portrait, finds the title text and web view,
 * then wires the title bar, the web clients and finally loads the page. The fields found in
 * initCommonView must be set before initTitle, initEvent and initData run, because each one uses
 * them.
 */
package com.sdk.module.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sdk.common.dialog.BaseDialogFragment;
import com.sdk.module.menu.FullWebData;
import com.sdk.utils.DoubleClickListener;
import com.sdk.utils.ResourceUtils;
import com.sdk.utils.setting.HttpAddress;
import com.sdk.web.DyWebView;
import com.sdk.web.ProgressWebChromeClient;
import com.sdk.web.UrlLoadingWebViewClient;
import com.sdk.widget.TitleAction;

import java.io.Serializable;

public class FullWebFragment extends BaseDialogFragment {

    private FullWebData mFullWebData;

    private TextView tvTitle;

    private DyWebView mWebView;

    private String title;
    private int mShowType;
    
    @Override
    public int getLayoutResId() {
        return ResourceUtils.getLayoutId("cloudsdk_announcement_webdialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBundle comes from BaseDialogFragment. With no "fullWebData" entry, the data and title
        // stay null, mShowType stays 0, and no page is loaded later.
        Serializable serializable = mBundle.getSerializable("fullWebData");
        if (serializable != null) {
            mFullWebData = (FullWebData) serializable;
            title = mFullWebData.getSourceName();
            mShowType = mFullWebData.getShowType();
        }
    }

    @Override
    public void initCommonView() {
        // Only 1 and 2 choose an orientation; any other value, including 0 when no data arrived,
        // leaves the layout as inflated.
        if(mShowType == 1){
            showLandscapeView();
        }else if(mShowType == 2){
            showPortraitView();
        }
        tvTitle = getView().findViewById(ResourceUtils.getId("tv_title"));
        mWebView = getView().findViewById(ResourceUtils.getId("full_web"));
        initTitle();
        initEvent();
        initData();
    }

    private void initData() {
        if (mFullWebData == null) {
            return;
        }
        // The popup URL goes through HttpAddress.gethtturl before loading, not straight to the web
        // view.
        mWebView.loadUrl(HttpAddress.getInstance().gethtturl(mFullWebData.getPopupUrl()));
    }

    private void initEvent() {
        mWebView.setWebViewClient(new UrlLoadingWebViewClient(false));
        mWebView.setWebChromeClient(new ProgressWebChromeClient(mWebView) {
            @Override
            public void onReceivedTitle(WebView webView, String pageTitle) {
                super.onReceivedTitle(webView, pageTitle);
                // Titles containing "/" are ignored, so a title like "a/b" keeps whatever text the
                // title bar already shows.
                if (pageTitle != null && !pageTitle.contains("/")) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
    }

    private void initTitle() {
        // The back button closes the dialog and refresh reloads the current page; the share button
        // is hidden.
        new TitleAction(getContext(), getView()).setLlback(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            	// 点击弹出对话框关闭按钮，关闭当前对话框
                closeCurrentDialog();
            }
        })
                .setTvtitle(title)
                .setLlback(View.VISIBLE)
                .setLlshar(View.GONE)
                .setLlrefresh(View.VISIBLE)
                .setLlrefresh(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mWebView.reload();
                    }
                });
    }
}
