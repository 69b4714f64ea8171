/*
 * Two no-argument callbacks, one for each outcome of a permission request.
 */
package com.sdk.permison.listener;

public interface PermissionListener {
    void havePermission();
    void requestPermissionFail();

}
