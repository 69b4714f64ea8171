/*
 * Reports game events to AppLog and GameReportHelper and mirrors each one as a TopSenseSDK event
 * whose name starts with EventActionType.TOPSENSESDK_KEY_TouTiao. Setup happens in onLaunchAty
 * rather than in the empty init. onLaunchAty starts AppLog with the platform pid and child
 * channel, sets the user unique id from SDKConfig's uuid and sets the static isinit flag that
 * onPause and onResume check. Login, register and purchase skip the flag check and wrap each SDK
 * call in its own try, so a failure there still lets the TopSense event and the log line be
 * written.
 */
package com.sdk.statistics.platform;

import android.app.Activity;
import android.app.Application;

import cn.misania.sdk.initSdk.TopSenseSDK;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.sdk.statistics.BaseStatisticsImpl;
import com.sdk.statistics.EventActionType;
import com.sdk.utils.StringUtil;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.setting.SDKConfig;
import com.sdk.utils.verify.PlatformBean;
import com.sdk.utils.verify.SDKChannelDataUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TouTiao_Statistics extends BaseStatisticsImpl {
    @Override
    public void AfterAuthorization() {

    }

    /**
     * Static and shared across instances. onLaunchAty sets it at its end, even when AppLog.init
     * threw, because that exception is caught earlier.
     */
    static boolean isinit = false;

    @Override
    public void onLaunchAty(Activity aty) {
        // The pid becomes the AppLog app id. Appending "" turns a null pid into the string "null".
        String appName = SDKChannelDataUtils.getInstance().getGamePlatform().getPid();
        InitConfig config = new InitConfig( appName+"",SDKChannelDataUtils.getInstance().getChildChannel());
        config.setEnablePlay(true);
        // app 启动时调用，完成对SDK的配置
        //第一个参数传入你的context即可, 第二个参数是AppLog.InitConfig 配置。
        try {
            // This runs on every onLaunchAty call, so AppLog.init is repeated on each launch.
            AppLog.init(aty.getApplication(), config);
            // Uses SDKConfig's uuid as the AppLog user id; onLogin and setRegister set it again.
            AppLog.setUserUniqueID(SDKConfig.getInstance().getUuid());
        } catch (final Exception e) {
            e.printStackTrace();
            GLog.writeLog(e.toString() + "set-(Analytics_JRTT2:50" , LogType.CatchLog);
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("value", getTag());
            TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_TouTiao + "init", jsonObject);
        } catch (final JSONException e) {
            e.printStackTrace();
            GLog.writeLog(e.toString() + "set(Analytics_JRTT2:50", LogType.CatchLog);
        }

        // Set even if AppLog.init failed. The lifecycle hooks then call AppLog and rely on their
        // own catch blocks.
        isinit = true;
        GLog.writeLog(EventActionType.TOPSENSESDK_KEY_TouTiao + "-onLaunchAty[activity]:" + getTag(), LogType.CodeLog);

    }


    @Override
    public void onPause(Activity aty) {
        if (isinit) {
            try {
                // A failure here is only logged and does not stop the TopSense event below.
                AppLog.onPause(aty);
            } catch (final Exception e) {
                GLog.writeLog(e.toString() + "onPause:" + e.toString(), LogType.CatchLog);
            }
            try {
                JSONObject jsonObject = new JSONObject();
                // The value is the Activity's toString followed by the AppLog ids from getTag.
                jsonObject.put("value", aty + getTag());
                TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_TouTiao + "onPause", jsonObject);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            GLog.writeLog(EventActionType.TOPSENSESDK_KEY_TouTiao + " > onPause[aty]:" + aty + getTag(), LogType.CodeLog);
        }
    }

    @Override
    public void onResume(Activity aty) {
        if (isinit) {
            try {
                AppLog.onResume(aty);
            } catch (final Exception e) {
                GLog.writeLog(e.toString() + "onResume:" + e.toString(), LogType.CatchLog);
            }

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("value", aty + getTag());
                TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_TouTiao + "onResume", jsonObject);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            GLog.writeLog(EventActionType.TOPSENSESDK_KEY_TouTiao + "-onResume[aty]:" + getTag(), LogType.CodeLog);
        }
    }

    @Override
    public void onLogin(String username) {
        try {
            AppLog.setUserUniqueID(SDKConfig.getInstance().getUuid());
            // Sent with an empty method name and success fixed to true. The username parameter is
            // passed to neither SDK.
            GameReportHelper.onEventLogin("", true);
            GLog.log("toutiao-Login" + getTag());
        } catch (final Exception e) {
            GLog.writeLog(e.toString() + "onLogin:" + e.toString(), LogType.CatchLog);
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("value", getTag());
            TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_TouTiao + "login", jsonObject);
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        GLog.writeLog(EventActionType.TOPSENSESDK_KEY_TouTiao + "-onLogin[username]:" + getTag(), LogType.CodeLog);
    }


    @Override
    public void setRegister(String method, final boolean is_success, String username) {
        // Failed registrations return at once, so onEventRegister only ever receives is_success
        // true.
        if (!is_success) {
            return;
        }
        try {
            AppLog.setUserUniqueID(SDKConfig.getInstance().getUuid());
            GameReportHelper.onEventRegister(method, is_success);
        } catch (final Exception e) {
            GLog.writeLog(e.toString() + "setRegister:" + e.toString(), LogType.CatchLog);
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("value", getTag());
            TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_TouTiao + "setRegister", jsonObject);
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        GLog.writeLog(EventActionType.TOPSENSESDK_KEY_TouTiao + "-setRegister[method, is_success, username]:" + getTag(), LogType.CodeLog);
    }

    @Override
    public void setPurchase(String content_type, String content_name, String content_id, int content_num, String payment_channel, String currency, boolean is_success, int currency_amount, String transactionId) {
        // Empty text fields become "unkonw" and a non-positive amount becomes 1 before
        // GameReportHelper sees them. For example, an amount of 0 is reported as 1.
        if (StringUtil.isEmpty(content_type)) {
            content_type = "unkonw";
        }
        if (StringUtil.isEmpty(content_name)) {
            content_name = "unkonw";
        }

        if (StringUtil.isEmpty(payment_channel)) {
            payment_channel = "unkonw";
        }

        if (currency_amount <= 0) {
            currency_amount = 1;
        }

        try {
            // currency and is_success reach GameReportHelper unchanged. The TopSense summary
            // string below leaves both out.
            GameReportHelper.onEventPurchase(content_type, content_name, content_id, content_num, payment_channel, currency, is_success, currency_amount);
        } catch (final Exception e) {
            GLog.writeLog(e.toString() + "setPurchase:" + e.toString(), LogType.CatchLog);
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("value", "setPurchase(Analytics_GDT:137;content_type=" + content_type + ";content_name="
                    + content_name + ";content_id=" + content_id + ";content_num=" + content_num + ";payment_channel="
                    + payment_channel + ";currency_amount=" + currency_amount);
            // A null transactionId makes org.json drop the orderId key.
            jsonObject.put(EventActionType.TOPSENSESDK_KEY_TouTiao + "orderId", transactionId);
            TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_TouTiao + "setPurchase", jsonObject);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        GLog.writeLog(EventActionType.TOPSENSESDK_KEY_TouTiao + "-setPurchase[content_type, content_name, content_id, content_num, payment_channel, currency, is_success, currency_amount, transactionId]:" + getTag(), LogType.CodeLog);

        GLog.flush();


    }

    @Override
    public void setUserUniqueID(String userID) {
    }

    @Override
    public void onExitApp(String exitType) {
    }

    @Override
    public void init(Application application, PlatformBean platformBean, String childChannel, boolean is_debug) {

    }

    @Override
    public void onActivationAfterInit(Application application, final PlatformBean platformBean) {
    }

    @Override
    public void track(String eventName, JSONObject properties) {
    }

    /**
     * Builds the suffix from AppLog's device id, user unique id, ssid and aid. No separator
     * precedes the aid, so it follows the ssid directly.
     */
    private String getTag() {
        return "-Device:" + AppLog.getDid() + "-uuid:" + AppLog.getUserUniqueID() + "-ssid:" + AppLog.getSsid() + AppLog.getAid();
    }
}
