package com.sdk.openapi.inf;

import com.sdk.openapi.bean.GameSdkUserInfo;

import org.json.JSONObject;

/**
 * 游戏所需回调监听类
 */
public interface GameSdkListener {

    /**
     * 游戏SDK 初始化成功回调
     */
    void onInitSuccess();

    /**
     * 游戏sdk 初始化失败回调
     *
     * @param code    错误码
     * @param message 错误
     */
    void onInitFailure(String code, String message);

    /**
     * 登陆成功回调
     * @param info 返回的用户信息实体类
     */
    void onLoginSuccess(GameSdkUserInfo info);

    /**
     * 登陆失败回调
     * @param code          错误码
     * @param message       错误原因
     */
    void onLoginFailure(String code, String message);


    /**
     * 用户取消登陆
     */
    void onLoginCancel();

    /**
     * 支付成功回调
     * @param cpOrderId     cp 生成订单号
     * @param productId     商品 id
     */
    void onPaySuccess(String cpOrderId, String productId);

    /**
     * 支付失败
     * @param cpOrderId         cp 生成订单号
     * @param cause             失败原因
     */
    void onPayFailure(String cpOrderId, String cause);

    /**
     * 支付取消
     * @param cpOrderId      cp 生成订单号
     */
    void onPayCancel(String cpOrderId);

    /**
     * 退出游戏回调
     */
    void onExitGame();

    /**
     * 通用监听回调接口
     *
     * @param data json数据
     */
    void onAction(JSONObject data);

    /**
     * 退出登录回调
     * @param code    退出类型
     */
    void onLogout(int code);

}
