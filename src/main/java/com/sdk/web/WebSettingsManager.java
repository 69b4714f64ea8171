/*
 * Holds one shared WebSettingsManager and applies a fixed WebSettings configuration to any WebView
 * passed to it.
 */
package com.sdk.web;

import android.webkit.WebSettings;

public class WebSettingsManager {

    private static WebSettingsManager instance;

    /**
     * Double-checked locking: the unsynchronized first check skips the lock once the instance
     * exists, and the second check inside the lock stops two threads from each creating an
     * instance.
     */
    public static WebSettingsManager getInstance() {
        if (instance == null) {
            synchronized (WebSettingsManager.class) {
                if (instance == null) {
                    instance = new WebSettingsManager();
                }
            }
        }
        return instance;
    }

    public void applySettings(WebSettings settings) {
        // A null settings object is ignored, so callers may pass getSettings() results directly.
        if (settings == null) return;
        
        settings.setJavaScriptEnabled(true);
        
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);

        settings.setDomStorageEnabled(true);
        // With LOAD_NO_CACHE every resource is fetched from the network, and DOM storage is still
        // kept.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        
        settings.setAllowFileAccess(true);

        settings.setBlockNetworkImage(false);

        // A fixed 100 percent text zoom keeps page text at its designed size whatever font scale
        // the system is set to.
        settings.setTextZoom(100);

        // Mixed content is never allowed, so an HTTPS page will not load HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        settings.setSavePassword(false);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }
}
