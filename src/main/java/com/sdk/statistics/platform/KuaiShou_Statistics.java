/*
 * Forwards app lifecycle, registration and payment events to the TurboAgent SDK and mirrors each
 * one as a TopSenseSDK track event whose event names and keys start with
 * EventActionType.TOPSENSESDK_KEY_KuaiShou. init has to run first: it configures TurboAgent from
 * the PlatformBean's pid and pname and the channel, then sets the static isinit flag. onPause,
 * onResume and onLaunchAty check that flag, while setRegister and setPurchase do not. Login, user
 * id, exit, activation and generic track calls make no TurboAgent call.
 */
package com.sdk.statistics.platform;

import android.app.Activity;
import android.app.Application;

import cn.misania.sdk.initSdk.TopSenseSDK;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.sdk.statistics.BaseStatisticsImpl;
import com.sdk.statistics.EventActionType;
import com.sdk.utils.StringUtil;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.verify.PlatformBean;

import org.json.JSONException;
import org.json.JSONObject;

public class KuaiShou_Statistics extends BaseStatisticsImpl {


    @Override
    public void AfterAuthorization() {

    }

    /**
     * Static, so it is shared by every instance. It is set only after TurboAgent.init returns
     * without throwing, and it is never reset.
     */
    static boolean isinit = false;

    @Override
    public void onPause(Activity aty) {
        // Until init has succeeded this hook does nothing, so no page pause reaches TurboAgent or
        // TopSense.
        if (isinit) {
            TurboAgent.onPagePause(aty);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(EventActionType.TOPSENSESDK_KEY_KuaiShou + "Activity", aty);
                TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_KuaiShou + "onPause", jsonObject);
            } catch (final JSONException e) {
                e.printStackTrace();
            }

            GLog.writeLog(EventActionType.TOPSENSESDK_KEY_KuaiShou + "-onPause[aty]:", LogType.CodeLog);
        }
    }

    @Override
    public void onResume(Activity aty) {
        if (isinit) {
            TurboAgent.onPageResume(aty);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(EventActionType.TOPSENSESDK_KEY_KuaiShou + "Activity", aty);
                TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_KuaiShou + "onResume", jsonObject);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            GLog.writeLog(EventActionType.TOPSENSESDK_KEY_KuaiShou + "-onResume[aty]:", LogType.CodeLog);
        }
    }

    @Override
    public void onLaunchAty(Activity aty) {
        if (isinit) {
            // Launch is reported to TurboAgent as app activation and tracked as "onAppActive". The
            // key here uses lowercase "activity", unlike onPause and onResume.
            TurboAgent.onAppActive();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(EventActionType.TOPSENSESDK_KEY_KuaiShou + "activity", aty);
                TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_KuaiShou + "onAppActive", jsonObject);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            GLog.writeLog(EventActionType.TOPSENSESDK_KEY_KuaiShou + "_onLaunchAty[activity]:" + aty, LogType.CodeLog);
        }
    }

    @Override
    public void onLogin(String username) {
        // Only writes a local log line; login sends no event to TurboAgent or TopSense.
        GLog.log(EventActionType.TOPSENSESDK_KEY_KuaiShou + "-Login" + getTag());
    }

    /**
     * Returns an empty string, so it adds no text to the login and init log lines.
     */
    private String getTag() {
        return "";
    }

    @Override
    public void setRegister(String method, final boolean is_success, String username) {
        // Failed registrations are dropped before they reach either SDK, so TurboAgent.onRegister
        // only sees successes.
        if (!is_success) {
            return;
        }
        TurboAgent.onRegister();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(EventActionType.TOPSENSESDK_KEY_KuaiShou + "username", username);
            TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_KuaiShou + "onRegister", jsonObject);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        GLog.writeLog(EventActionType.TOPSENSESDK_KEY_KuaiShou + "-setRegister[method, is_success, username]:" + username, LogType.CodeLog);
    }

    @Override
    public void setPurchase(String content_type, String content_name, String content_id, int content_num, String payment_channel, String currency, boolean is_success, int currency_amount, String transactionId) {
        // Empty text fields are replaced with "unkonw" before they go into the log and the tracked
        // summary string. content_id is not defaulted.
        if (StringUtil.isEmpty(content_type)) {
            content_type = "unkonw";
        }
        if (StringUtil.isEmpty(content_name)) {
            content_name = "unkonw";
        }

        if (StringUtil.isEmpty(payment_channel)) {
            payment_channel = "unkonw";
        }

        // A non-positive amount is raised to 1 before logging and before TurboAgent.onPay, so 0 or
        // -5 is reported as 1. A positive amount such as 600 passes through unchanged.
        if (currency_amount <= 0) {
            currency_amount = 1;
        }


        GLog.writeLog(EventActionType.TOPSENSESDK_KEY_KuaiShou + "setPurchase-(Analytics_GDT:137;content_type=" + content_type + ";content_name="
                + content_name + ";content_id=" + content_id + ";content_num=" + content_num + ";payment_channel="
                + payment_channel + ";currency_amount=" + currency_amount, LogType.CodeLog);
        GLog.flush();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("value", "setPurchase-(Analytics_GDT:137;content_type=" + content_type + ";content_name="
                    + content_name + ";content_id=" + content_id + ";content_num=" + content_num + ";payment_channel="
                    + payment_channel + ";currency_amount=" + currency_amount);
            // If transactionId is null, org.json's put removes the key, and the event then carries
            // only "value".
            jsonObject.put(EventActionType.TOPSENSESDK_KEY_KuaiShou + "orderId", transactionId);
            TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_KuaiShou + "setPurchase", jsonObject);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        // onPay receives only the adjusted amount. currency and is_success are not passed on, and
        // the call also runs when is_success is false.
        TurboAgent.onPay(currency_amount);
    }

    @Override
    public void setUserUniqueID(String userID) {
    }

    @Override
    public void onExitApp(String exitType) {
    }

    @Override
    public void init(Application application, PlatformBean platformBean, String channel, boolean is_debug) {
        GLog.writeLog(EventActionType.TOPSENSESDK_KEY_KuaiShou + "-onApplication-(Analytics_UC:34" + getTag(), LogType.CodeLog);
        try {

            // TurboAgent takes the platform pid as its app id, pname as its app name and the
            // passed channel. Debug is set with a literal true.
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(application)
                    .setAppId(platformBean.getPid())
                    .setAppName(platformBean.getPname())
                    .setAppChannel(channel)
                    .setEnableDebug(true)
                    .build());

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(EventActionType.TOPSENSESDK_KEY_KuaiShou + "Pid", platformBean.getPid());
                jsonObject.put(EventActionType.TOPSENSESDK_KEY_KuaiShou + "Pname", platformBean.getPname());
                TopSenseSDK.track(EventActionType.TOPSENSESDK_KEY_KuaiShou + "init", jsonObject);
            } catch (final JSONException e) {
                e.printStackTrace();
            }


            // Reached only when TurboAgent.init did not throw. A JSONException from the tracking
            // block above is caught inside that block, so it does not stop the flag from being
            // set.
            isinit = true;
        } catch (final Exception e) {
            e.printStackTrace();
            // When any setup step throws, isinit stays false and the exception text is logged, so
            // the lifecycle hooks keep doing nothing.
            GLog.writeLog(EventActionType.TOPSENSESDK_KEY_KuaiShou + "-init[application, platformBean, childChannel, b]:" + e.toString(), LogType.CodeLog);
        }

    }

    @Override
    public void onActivationAfterInit(Application application, final PlatformBean platformBean) {
    }

    @Override
    public void track(String eventName, JSONObject properties) {
    }
}
