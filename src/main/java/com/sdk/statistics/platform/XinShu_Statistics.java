/*
 * Sends login and registration records to WMDDivertor. onLaunchAty has to run first: it caches the
 * platform bean, parses its pid into game_id, and reads the IMEI and IP from SDKTools into fields.
 * onLogin and setRegister pass those fields on, together with the fixed c_game_id and platform
 * values and a URL-encoded timestamp. Callback results are only logged, and the other hooks are
 * empty.
 */
package com.sdk.statistics.platform;

import android.app.Activity;
import android.app.Application;

import com.sdk.app.appchannel.wisemedia.CallBackInfo;
import com.sdk.app.appchannel.wisemedia.WMDDivertor;
import com.sdk.statistics.BaseStatisticsImpl;
import com.sdk.utils.SDKTools;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.verify.PlatformBean;
import com.sdk.utils.verify.SDKChannelDataUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class XinShu_Statistics extends BaseStatisticsImpl {
    private String TAG = "exampletoutiao";

    @Override
    public void AfterAuthorization() {

    }

    private PlatformBean platformBean;
    private String device_id;
    private int user_id;

    /**
     * Formats the current local time as "yyyy-MM-dd HH:mm:ss" and URL-encodes it, so the space
     * becomes "+" and each colon becomes "%3A". If encoding throws, the empty string is returned.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String encodedTime = "";
        try {
            encodedTime = URLEncoder.encode(format.format(date), "utf-8");
        } catch (UnsupportedEncodingException e) {
            GLog.writeLog(e.toString() + "-getTime-(Analytics_XSSDK:71", LogType.CodeLog);
            e.printStackTrace();
        }
        return encodedTime;

    }

    @Override
    public void onLaunchAty(Activity aty) {
        platformBean = SDKChannelDataUtils.getInstance().getGamePlatform();
        // Integer.parseInt throws NumberFormatException when the pid is not a whole number.
        // Nothing here catches it, so device_id and ip would then stay unset.
        game_id = Integer.parseInt(platformBean.getPid());
        device_id = SDKTools.getInstance().getIMEI();
        // platform already starts at 1 from its initializer; this sets it to 1 again on each
        // launch.
        platform = 1;
        ip = SDKTools.getInstance().getIpAddress();
        GLog.writeLog("onLaunchAty-(Analytics_XSSDK:39", LogType.CodeLog);
    }

    @Override
    public void onLogin(String username) {

        // If onLaunchAty has not run, game_id is 0 and device_id and ip are null.
        WMDDivertor.loginInfo(username, game_id, c_game_id, getTime(), device_id, platform, ip, new CallBackInfo() {
            @Override
            public void sendInfoStatusBack(int status, String msg) {
                GLog.writeLog("sendInfoStatusBack-(Analytics_XSSDK:120", LogType.CodeLog);
            }
        });


    }

    @Override
    public void onPause(Activity aty) {

    }

    @Override
    public void onResume(Activity aty) {

    }

    private int game_id;
    /**
     * Fixed at 2 and sent as the second game id argument in login and register.
     */
    private int c_game_id = 2;
    /**
     * Passed as the platform argument to both WMDDivertor calls.
     */
    private int platform = 1;
    private String ip;

    @Override
    public void setRegister(String method, final boolean is_success, String username) {
        // Unsuccessful registrations are not sent to WMDDivertor.
        if (!is_success) {
            return;
        }
        WMDDivertor.registerInfo(username, game_id, c_game_id, getTime(), device_id, platform, ip, new CallBackInfo() {
            @Override
            public void sendInfoStatusBack(int status, String msg) {
                GLog.writeLog("sendInfoStatusBack-(Analytics_XSSDK:98", LogType.CodeLog);

            }
        });

    }

    @Override
    public void setPurchase(String content_type, String content_name, String content_id, int content_num, String payment_channel, String currency, boolean is_success, int currency_amount, String transactionId) {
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
    public void onActivationAfterInit(Application application, PlatformBean platformBean) {

    }

    @Override
    public void track(String eventName, JSONObject properties) {
    }


}
