package com.sdk.statistics;

import android.app.Activity;
import android.app.Application;

import com.sdk.utils.verify.PlatformBean;

import org.json.JSONObject;

/**
 * Contract every reporting platform implements; the manager calls each method on all loaded
 * platforms in load order.
 */
public abstract class IStatistics {
	/**
	 * 
	 * @param baseApplication
	 * @param platformBean
	 * @param childChannel
	 * @param isDebug 是否为调试 false:正式、true:调试
	 */
	public abstract void init(Application baseApplication,PlatformBean platformBean,String childChannel,boolean isDebug);


	/**
	 * 重新激活信息
	 * @param baseApplication
	 * @param platformBean
	 */
	public abstract void onActivationAfterInit(Application baseApplication,PlatformBean platformBean);

	/**
	 * 确认授权后的处理
	 */
	public abstract void AfterAuthorization();

	/**
	 * UserID
	 * @param userID
	 */
	public abstract void setUserUniqueID(String userID);


	/**
	 * 进入app
	 * @param aty
	 */
	public abstract void onLaunchAty(Activity aty);

	/**
	 * 退出app
	 * @param exitType
	 */
	public abstract void onExitApp(String exitType);

	/**
	 * 登录
	 * @param username
	 */
	public abstract void onLogin(String username);

	/**
	 * 注册
	 * @param method
	 * @param is_success
	 * @param username
	 */
	public abstract void setRegister(String method, boolean is_success,String username);

	/**
	 * 支付的统计
	 * @param content_type
	 * @param content_name
	 * @param content_id
	 * @param content_num
	 * @param payment_channel
	 * @param currency
	 * @param is_success
	 * @param currency_amount
	 * @param puscharse_result_order
	 */
	public abstract void setPurchase(String content_type, String content_name, String content_id, int content_num,
							String payment_channel, String currency,boolean is_success, int currency_amount,String puscharse_result_order);

	/**
	 * 记录完成订单
	 * @param order
	 */
	public  void onCompleteOrder(String order) {}

    /**
     * Both lifecycle hooks are abstract, so each platform must implement them even when it does
     * nothing.
     */
    public abstract void onResume(Activity aty);
	public abstract void onPause(Activity aty);

	/**
	 * 事件上报
	 * @param eventName
	 * @param jsonObject
	 */
	public abstract void track(String eventName, JSONObject jsonObject);

	/**
	 * 进入
	 * @param cate_name
	 * @param event_name
	 * @param act_type
	 * @param jsonObject
	 */
	public void trackArrive(String cate_name, String event_name,String act_type, JSONObject jsonObject) {};

	/**
	 * 点击
	 * @param module_name
	 * @param event_name
	 * @param act_type
	 * @param jsonObject
	 */
	public void trackClick(String module_name, String event_name, String act_type, JSONObject jsonObject) {};

	/**
	 * 弹出
	 * @param module_name
	 * @param event_name
	 * @param act_type
	 * @param jsonObject
	 */
	public void trackOpenUp(String module_name, String event_name, String act_type, JSONObject jsonObject){};

	/**
	 * 上报系统
	 * @param event_type
	 * @param jsonObject
	 */
	public void trackWeb(String event_type, JSONObject jsonObject){};
}
