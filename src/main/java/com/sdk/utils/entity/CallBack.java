/*
 * Listener for SDK actions, reporting start, success with message and user data, failure, error,
 * cancel and retry.
 */
package com.sdk.utils.entity;

public interface CallBack {
	public void onStart(int ActionCode);
	public void onSuccess(int ActionCode,String msg,String userdata);
	public void onFailure(int ActionCode);
	public void onError(String ErrorCode,String msg);
	public void onCancel(int btnCode);
	public void onRetry(int btnCode);

}
