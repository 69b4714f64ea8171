/*
 * Contract HttpManager drives: onSuccess or onError per reply, then onFinish; T comes from the
 * subclass's type argument.
 */
package com.sdk.data.remote;

/**
 * 网络请求回调
 */
public abstract class SdkHttpCallback<T> {

    public abstract void onError(String errorCode, String errorMsg, String linkUrl, String keepId);

    public abstract void onFinish();

    public abstract void onSuccess(String code, String message, String linkUrl, String keepId, T t);

}
