/*
 * Two-method callback: onSuccess receives a response object and onFailure a reason object, both
 * untyped.
 */
package com.jalvirio.dygamepaas.htttp.core;

public interface DDisposeDataListener {

    /**
     * 请求成功回调事件处理
     */
    public void onSuccess(Object responseObj);

    /**
     * 请求失败回调事件处理
     */
    public void onFailure(Object reasonObj);
}
