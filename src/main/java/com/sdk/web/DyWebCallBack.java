/*
 * Lets a host react to logout and close-window requests from the web page.
 */
package com.sdk.web;

public interface DyWebCallBack {

    void onLogout();

    void closeWindow();
}
