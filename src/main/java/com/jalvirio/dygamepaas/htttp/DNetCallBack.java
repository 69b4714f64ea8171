/*
 * Request result callback: onSuccess receives the response data object, while onFail carries no
 * details.
 */
package com.jalvirio.dygamepaas.htttp;

public interface DNetCallBack {
    void onSuccess(Object object);

    void onFail();
}
