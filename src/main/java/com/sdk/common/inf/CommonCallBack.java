/*
 * Callback carrying an untyped result for success or failure; it extends Serializable.
 */
package com.sdk.common.inf;

import java.io.Serializable;

public interface CommonCallBack extends Serializable {
    void onSuccess(Object obj);
    void onFailure(Object obj);
}
