/*
 * Shared constants for reporting SDK status: mostly Chinese text messages for login, payment,
 * initialization and run state, plus a few numeric codes held as strings and two int codes.
 */
package com.sdk.utils.entity;

public class ErrorCode {
    // 初始没有初始化的时候----SDK
    public final static String SDK_NULL = "SDK初始化失败";
    /**
     * Network failure codes are numeric strings rather than ints, matching the String ErrorCode
     * parameter of CallBack.onError.
     */
    public final static String NetworkErrorCode = "-3367";
    public final static String UnknownHostExceptionCode = "-3368";

    // appkey为空
    public final static String APPKEY_NULL = "Appkey为null";
    public final static String APPID_NULL = "AppID为null";
    // 上下文为空
    public final static String CONTEXT_NULL = "context当前上下文为null";
    public final static String LGGIN_CANALE = "登录取消";
    public final static String LOGIN_ERROR = "登录失败";
    public final static String PAY_ERROR = "支付失败";
    public final static String PAY_CANALE = "取消支付";
    public final static String PAY_OK = "支付成功";
    public final static String LOGIN_OK = "登录成功";
    public final static String LOGIN_LODING = "正在登录...";
    public final static String OK_ = "成功执行";
    public final static String START = "开始执行";
    public final static String END = "执行结束";
    public final static String ERROR = "执行失败";
    public final static String UN_LOGIN = "用户未登录";

    // 单独的错误状态
    public final static String SDK_OK = "XYZ_SDK初始化成成功";
    public final static String SDK_ERROR = "XYZ_SDK初始化失败";
    /**
     * These two int constants sit beside the string ones, so callers comparing codes must use the
     * matching type.
     */
    public final static int OK = 0;
    public final static int E80001 =80001;
    public final static String UNDISPLAY = "不外显数据:------";
}
