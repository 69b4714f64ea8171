/*
 * Loads the bundle's "url" into a DyWebView and copies each page title into the header text. The
 * close icon removes the dialog from the queues, which shows the next dialog or ends the host.
 */
package com.sdk.module.privacyagreement;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sdk.common.dialog.BaseDialogFragment;
import com.sdk.utils.ResourceUtils;
import com.sdk.web.DyWebView;
import com.sdk.web.ProgressWebChromeClient;
import com.sdk.web.UrlLoadingWebViewClient;

/**
 * A web page in a dialog (bundle "url"): the agreements, or the H5 pay page.
 */
public class PrivacyAgreementDetailFragment extends BaseDialogFragment {

    @Override
    public int getLayoutResId() {
        return ResourceUtils.getLayoutId("privacy_agreement_detail");
    }

    @Override
    public void initCommonView() {
        final TextView title = mRootView.findViewById(ResourceUtils.getId("privacy_agreement_detail_title"));
        DyWebView webView = mRootView.findViewById(ResourceUtils.getId("webview"));
        webView.setWebViewClient(new UrlLoadingWebViewClient(true));
        // The title view is captured by the chrome client, so every later page in the same view
        // updates the header as well.
        webView.setWebChromeClient(new ProgressWebChromeClient(webView) {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                super.onReceivedTitle(view, text);
                // The super call runs first, so the progress handling in ProgressWebChromeClient
                // still sees each title.
                title.setText(text);
            }
        });
        webView.loadUrl(mBundle.getString("url"));
        mRootView.findViewById(ResourceUtils.getId("iv_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCurrentDialog();
            }
        });
    }
}
