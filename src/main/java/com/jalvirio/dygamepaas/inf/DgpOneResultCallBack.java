/*
 * Single-method callback that delivers one typed result, with no separate failure path.
 */
package com.jalvirio.dygamepaas.inf;

public interface DgpOneResultCallBack<T> {
    void onResult(final T data);
}
