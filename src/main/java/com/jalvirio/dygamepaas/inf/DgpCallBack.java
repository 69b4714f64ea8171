/*
 * Generic callback: onSuccess gets a typed result, onFailure an int code and a message.
 */
package com.jalvirio.dygamepaas.inf;

public interface DgpCallBack<T> {
    void onSuccess(final T data);

    void onFailure(final int errCode, final String errMsg);
}
