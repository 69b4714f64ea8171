/*
 * Reports SDK start, resume, login, registration, purchase and completed-order events to the
 * GDTAction and ActionUtils library. It mirrors each report to TopSenseSDK.track under names
 * prefixed with TOPSENSESDK_KEY_GDT, and writes a GLog line. ThirdStatisticsManager creates this
 * class by reflection and forwards calls to it. Start, resume and order reports need a successful
 * init, checked through the static isinit flag. Login, registration and purchase report without
 * that check.
 */
package com.sdk.statistics.platform;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import cn.misania.sdk.initSdk.TopSenseSDK;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.sdk.statistics.BaseStatisticsImpl;
import com.sdk.statistics.EventActionType;
import com.sdk.utils.StringUtil;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.verify.PlatformBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GDT 统计上报
 */

public class GDT_Statistics extends BaseStatisticsImpl {

	/**
	 * The flag is static, so all instances share it. It becomes true only when GDTAction.init and
	 * the mirror track call finish without a non-JSON exception, and nothing here resets it.
	 */
	static boolean isinit=false;

	@Override
	public void onActivationAfterInit(Application baseApplication, PlatformBean platformBean) {

	}

	@Override
	public void AfterAuthorization() {

	}


	/**
	 * 初始化
	 */
	@Override
	public void init(Application baseApplication, PlatformBean platformBean, String childChannel, boolean is_debug) {
		try {
			// The action library is set up with the pid and pname carried by the platform bean.
			GDTAction.init(baseApplication, platformBean.getPid(), platformBean.getPname());
			// A JSONException while building the mirror event is caught here, so it does not stop
			// isinit from being set.
			try {
				JSONObject jsonObject=new JSONObject();
				jsonObject.put(EventActionType.TOPSENSESDK_KEY_GDT+"Pid", platformBean.getPid());
				jsonObject.put(EventActionType.TOPSENSESDK_KEY_GDT+"Pname", platformBean.getPname());
				TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_GDT+"init", jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			isinit=true;
		} catch (Exception e) {
			e.printStackTrace();
			GLog.writeLog("e:"+e.toString()+"-onApplication-(Analytics_GDT:34", LogType.CodeLog);
		}
		
		// This line is logged whether init succeeded or not.
		GLog.writeLog(EventActionType.TOPSENSESDK_KEY_GDT+"-init[application, platformBean, childChannel, b]:",LogType.CodeLog);
	}
	
	/**
	 * 设置玩家唯一ID
	 */
	@Override
	public void setUserUniqueID(String userID) {
	}

	/**
	 * Generic events forwarded by ThirdStatisticsManager.track are dropped by this reporter.
	 */
	@Override
	public void track(String eventName, JSONObject jsonObject) {}

	@Override
	public void onExitApp(String exitType) {
		
	}
	
	/**
	 * 进入应用
	 */
	@Override
	public void onLaunchAty(Activity aty) {
		if (isinit) {
			// This sends the same START_APP action as onResume, so an activity that is launched
			// and then resumed reports it through both paths.
			GDTAction.logAction("START_APP");
			try {
				JSONObject jsonObject=new JSONObject();
				jsonObject.put(EventActionType.TOPSENSESDK_KEY_GDT+"activity", aty);
				TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_GDT+"logAction", jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			GLog.writeLog(EventActionType.TOPSENSESDK_KEY_GDT+"-onLaunchAty[activity]:",LogType.CodeLog);
		}
	}
	
	@Override
	public void onLogin(String username) {
		// Login is always reported with a fixed method label and success set to true, whatever
		// username is passed. The username goes only to the mirror event and the log.
		ActionUtils.onLogin("账号", true);
		try {
			JSONObject jsonObject=new JSONObject();
			jsonObject.put(EventActionType.TOPSENSESDK_KEY_GDT+"username", username);
			TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_GDT+"onLogin", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		GLog.writeLog(EventActionType.TOPSENSESDK_KEY_GDT+"-onLogin[username]:"+username,LogType.CodeLog);
	}


	/**
	 * 注册
	 */
	@Override
	public void setRegister(String method, boolean is_success,String username) {
		// Failed registrations are not reported, mirrored or logged. Successful ones pass the
		// caller's method string with success set to true.
		if (!is_success) {
			return;
		}
		ActionUtils.onRegister(method, true);
		try {
			JSONObject jsonObject=new JSONObject();
			jsonObject.put(EventActionType.TOPSENSESDK_KEY_GDT+"username", username);
			TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_GDT+"setRegister", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		GLog.writeLog(EventActionType.TOPSENSESDK_KEY_GDT+"-setRegister[method, is_success, username]:"+method+"-"+is_success+"-"+username,LogType.CodeLog);
	}
	
	/**
	 * 支付统计
	 */

	@Override
	public void setPurchase(String content_type, String content_name,
                            String content_id, int content_num, String payment_channel,
                            String currency, boolean is_success,
                            int currency_amount, String puscharse_result_order) {
			// Empty names default to "unkonw". A non-positive amount becomes 1. The currency sent
			// is always "CNY" and success is always true, so the currency and is_success arguments
			// are not used. For example, an amount of 6 is sent as 600, and an amount of 0 or -5
			// is sent as 100.
			if (StringUtil.isEmpty(content_type)) {
				content_type="unkonw";
			}
			if (StringUtil.isEmpty(content_name)) {
				content_name="unkonw";
			}
			if (StringUtil.isEmpty(payment_channel)) {
				payment_channel="unkonw";
			}
			if (currency_amount<=0) {
				currency_amount=1;
			}
			ActionUtils.onPurchase(content_type, content_name,
					content_id, content_num, payment_channel, "CNY", currency_amount*100, true);
			try {
				JSONObject jsonObject=new JSONObject();
				jsonObject.put("value", "setPurchase-(Analytics_GDT:137;content_type="+content_type+";content_name="+content_name+";content_id="+content_id+";content_num="+content_num+";payment_channel="+payment_channel+";currency_amount="+currency_amount);
				TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_GDT+"setPurchase", jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			GLog.writeLog(EventActionType.TOPSENSESDK_KEY_GDT+"setPurchase-(Analytics_GDT:137;content_type="+content_type+";content_name="+content_name+";content_id="+content_id+";content_num="+content_num+";payment_channel="+payment_channel+";currency_amount="+currency_amount,LogType.CodeLog);
			// This is the only method here that flushes GLog after writing.
			GLog.flush();
	}

	/**
	 * 完成订单
	 */
	@Override
	public void onCompleteOrder(String order) {
		// The library action is sent only for a non-empty order. The mirror track and the log
		// still run for an empty or null order, as long as isinit is true.
		if (isinit) {
			try {
				if (!TextUtils.isEmpty(order)) {
					JSONObject jsonObject=new JSONObject();
					
					jsonObject.put("COMPLETE_ORDER", order);
					GDTAction.logAction("COMPLETE_ORDER",jsonObject);
				}
				try {
					JSONObject jsonObject=new JSONObject();
					jsonObject.put(EventActionType.TOPSENSESDK_KEY_GDT+"Activity", order);
					TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_GDT+"onCompleOrder", jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			GLog.writeLog(EventActionType.TOPSENSESDK_KEY_GDT+"-onCompleteOrder[order]:"+order,LogType.CodeLog);
		}
	}

    /**
     * Resuming sends START_APP again and puts the Activity object itself into the mirror event.
     */
    @Override
    public void onResume(Activity aty) {
		if (isinit) {
			GDTAction.logAction("START_APP");
			try {
				JSONObject jsonObject=new JSONObject();
				jsonObject.put(EventActionType.TOPSENSESDK_KEY_GDT+"Activity", aty);
				TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_GDT+"onResume", jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			GLog.writeLog(EventActionType.TOPSENSESDK_KEY_GDT+"-onResume[aty]:",LogType.CodeLog);
		}
    }


	@Override
	public void onPause(Activity aty) {
	
	}

	private String getTag(){
		
		return "";
	}
}
