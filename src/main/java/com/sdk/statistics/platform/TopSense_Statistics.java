/*
 * Connects the SDK to TopSenseSDK. init builds the config, starts TopSenseSDK with the configured
 * id and registers static super properties for game channel and game id. It also installs a
 * tracker that rebuilds user, channel and device properties each time TopSenseSDK asks for them.
 * Login, exit and the generic, click, arrive, page-open and web track methods then send events
 * through TopSenseSDK, and the helper methods write their fields into the caller's JSONObject
 * before sending. The lifecycle, register and purchase hooks are empty.
 */
package com.sdk.statistics.platform;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import cn.misania.sdk.initSdk.TopSenseConfig;
import cn.misania.sdk.initSdk.TopSenseSDK;
import cn.misania.sdk.utils.TopSenseLog;

import com.sdk.module.user.UserHelper;
import com.sdk.statistics.BaseStatisticsImpl;
import com.sdk.utils.SDKTools;
import com.sdk.utils.setting.SDKConfig;
import com.sdk.utils.verify.PlatformBean;
import com.sdk.utils.verify.SDKChannelDataUtils;

import org.json.JSONException;
import org.json.JSONObject;

import static com.sdk.statistics.platform.TopSenseConstants.*;

public class TopSense_Statistics extends BaseStatisticsImpl {
    /**
     * These are the event names sent by trackClick, trackArrive and trackOpenUp, in that order.
     * The public keys below are the property names those methods add.
     */
    private static String MODULE_CLICK = "module_click";
    private static String DATA_ARRIVE = "data_arrive";
    private static String PAGE_VIEW = "page_view";


    public static String PLACE = "place";//资源位信息
    public static String BIZ_ID = "biz_id";//业务ID
    public static String TITLE = "event_title"; // 自定义事件名称
    public static String REPORT_TYPE = "report_type"; // 触发事件类型


    @Override
    public void AfterAuthorization() {

    }

    @Override
    public void onLogin(String username) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException here is only printed. The "login" event is still sent, in that case
            // without account_id.
            jsonObject.put("account_id", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TopSenseSDK.track("login", jsonObject);
    }

    @Override
    public void onPause(Activity aty) {

    }

    @Override
    public void onResume(Activity aty) {
    }

    @Override
    public void onLaunchAty(Activity aty) {

    }

    @Override
    public void setRegister(String method, boolean is_success, String username) {
    }

    @Override
    public void setPurchase(String content_type, String content_name, String content_id, int content_num, String payment_channel, String currency, boolean is_success, int currency_amount, String transactionId) {
    }

    @Override
    public void setUserUniqueID(String userID) {
    }

    @Override
    public void onExitApp(String exitType) {
        // Role and server super properties are unset first, and only then does TopSenseSDK.logout
        // run.
        clearUserData();
        TopSenseSDK.logout();
    }

    @Override
    public void init(Application application, PlatformBean platformBean, String childChannel, boolean is_debug) {
        // The built config is changed in place before it is passed to TopSenseSDK.init.
        TopSenseConfig topSenseConfig = new TopSenseConfig.Builder().build(); //init SDK 设置
        if (SDKConfig.getInstance().isPrintLog()) {
            TopSenseLog.setEnableLog(true);
        }
        // In demo mode, events go to the test URL from SDKConfig instead of the config's default
        // base URL.
        if(SDKConfig.getInstance().getIsDemo()) {
            topSenseConfig.setBaseUrl(SDKConfig.getInstance().getDxTestURl());
        }

        //添加回调
        TopSenseSDK.init(application, SDKConfig.getInstance().getDxid(), topSenseConfig, new TopSenseSDK.DSCallBack() {
            // Both callbacks are empty, so the returned device union id and any failure message
            // are discarded.
            @Override
            public void onSuccess(String deviceUnionId) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
        //配置游戏渠道号和游戏id
        JSONObject superProperty = new JSONObject();
        try {
            superProperty.put(KEY_APPCHL, SDKChannelDataUtils.getInstance().getGamechannel());

            // The game id string is sent as a number, so "1001" becomes 1001L.
            superProperty.put(KEY_GAMEID, Long.valueOf(SDKConfig.getInstance().getGameId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set once at init. Values that can change during a session go through the dynamic tracker
        // below instead.
        TopSenseSDK.setSuperProperties(superProperty); // 静态公共属性
        TopSenseSDK.setDynamicSuperPropertiesTracker(new TopSenseSDK.DynamicSuperPropertiesTracker() {
            @Override
            public JSONObject getDynamicSuperProperties() {

                // A new object is built on each call, so it reflects the current user and device
                // state. Optional keys whose values are empty are left out rather than sent blank.
                JSONObject superProperty = new JSONObject();
                try {
                    // username is added only while user info exists. The parent and child channel
                    // keys are always written.
                    if (UserHelper.getInstance().getUserInfo() != null) {
                        superProperty.put(KEY_USERNAME, UserHelper.getInstance().getUserInfo().getUserName());
                    }
                    superProperty.put(KEY_PARENTCHL, SDKTools.getInstance().getFchl());
                    superProperty.put(KEY_CHL, SDKTools.getInstance().getZchl());
                    // IMEI2 is added only when the first IMEI is non-empty, even if IMEI2 itself
                    // is empty.
                    if (!TextUtils.isEmpty(SDKTools.getInstance().getIMEI())) {
                        superProperty.put(KEY_IMEI, SDKTools.getInstance().getIMEI());
                        superProperty.put(KEY_IMEI1, SDKTools.getInstance().getIMEI2());
                    }
                    if (!TextUtils.isEmpty(SDKTools.getInstance().getsOaid())) {
                        superProperty.put(KEY_OAID, SDKTools.getInstance().getsOaid());
                    }

                    if (!TextUtils.isEmpty(SDKConfig.getInstance().getUuid())) {
                        superProperty.put(KEY_DEVICE_UUID, SDKConfig.getInstance().getUuid());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return superProperty;
            }
        });
    }


    @Override
    public void onActivationAfterInit(Application application, PlatformBean platformBean) {

    }

    @Override
    public void track(String eventName, JSONObject properties) {
        // When properties is null, no event is sent.
        if(properties!=null) {
            TopSenseSDK.track(eventName, properties);
        }
    }

    @Override
    public void trackClick(String title, String place, String biz_id, JSONObject properties) {
        // The base implementation runs before the fields below are added, so it gets the caller's
        // properties without title, place, biz_id or report_type.
        super.trackClick(title, place, biz_id, properties);

        try {
            // These puts change the caller's own JSONObject, so after the call it also holds the
            // added fields.
            properties.put(TITLE, title);
            properties.put(PLACE, place);
            if (!TextUtils.isEmpty(biz_id) && TextUtils.isDigitsOnly(biz_id)) {
                // biz_id must be numeric; "42" becomes 42L, while "4a" is left out.
                properties.put(BIZ_ID, Long.parseLong(biz_id));
            }
            // Every event from these helper methods carries report_type "Android".
            properties.put(REPORT_TYPE, "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TopSenseSDK.track(MODULE_CLICK, properties);
    }

    @Override
    public void trackArrive(String title, String place, String biz_id, JSONObject properties) {
        super.trackArrive(title, place, biz_id, properties);
        try {
            // Same biz_id rule as trackClick, and an empty or non-numeric value is left out.
            // Writing it before title and place does not change the resulting object.
            if (!TextUtils.isEmpty(biz_id) && TextUtils.isDigitsOnly(biz_id)) {
                properties.put(BIZ_ID, Long.parseLong(biz_id));
            }
            properties.put(TITLE, title);
            properties.put(PLACE, place);
            properties.put(REPORT_TYPE, "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TopSenseSDK.track(DATA_ARRIVE, properties);
    }

    @Override
    public void trackOpenUp(String title, String place, String biz_id, JSONObject properties) {
        super.trackOpenUp(title, place, biz_id, properties);
        try {
            properties.put(TITLE, title);
            properties.put(PLACE, place);
            if (!TextUtils.isEmpty(biz_id) && TextUtils.isDigitsOnly(biz_id)) {
                properties.put(BIZ_ID, Long.parseLong(biz_id));
            }
            properties.put(REPORT_TYPE, "Android");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TopSenseSDK.track(PAGE_VIEW, properties);

    }

    @Override
    public void trackWeb(String eventName, JSONObject properties) {
        // Unlike the other helpers, this one sends under the caller's event name and adds only
        // report_type.
        super.trackWeb(eventName, properties);

        try {
            properties.put(REPORT_TYPE, "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TopSenseSDK.track(eventName, properties);
    }


    /**
     * Removes the area, server, role id, role level and role name super properties, so events
     * after exit no longer carry the previous role's values.
     */
    private void clearUserData() {
        TopSenseSDK.unsetSuperProperty(KEY_AREAID);
        TopSenseSDK.unsetSuperProperty(KEY_SERVERID);
        TopSenseSDK.unsetSuperProperty(KEY_ROLEID);
        TopSenseSDK.unsetSuperProperty(KEY_ROLELEVEL);
        TopSenseSDK.unsetSuperProperty(KEY_ROLENAME);
    }
}
