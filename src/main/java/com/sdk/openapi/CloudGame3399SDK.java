/*
 * Public entry point the game calls, kept as one shared instance with no other state. Init,
 * activity setup and lifecycle calls are passed straight to SdkManager on the caller's thread.
 * Login, exit and logout are instead wrapped in Runnables for ThreadUtils.runOnUiThread, so
 * SdkManager is called only when each Runnable runs. getSDKChannelData and getSDKCommonData gather
 * channel, device and account values into JSON for the game. openSDK runs the other direction: it
 * parses a command of the form {"type": ..., "data": {...}} and, by type, opens links, checks a
 * token before logging out, shares text, forwards actions, reports finished orders or starts
 * WeChat or Alipay payment.
 */
package com.sdk.openapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

import com.sdk.app.SdkManager;
import com.sdk.data.local.LocalDataHelper;
import com.sdk.data.model.SDKModel;
import com.sdk.module.pay.PayMoudle;
import com.sdk.module.pay.PayOrder;
import com.sdk.module.pay.PayUtils;
import com.sdk.openapi.inf.GameSdkListener;
import com.sdk.statistics.ThirdStatisticsManager;
import com.sdk.utils.AppInfoUtil;
import com.sdk.utils.AppUtils;
import com.sdk.utils.IntentUtil;
import com.sdk.utils.SDKTools;
import com.sdk.utils.SdkListenerManager;
import com.sdk.utils.StringUtil;
import com.sdk.utils.ThreadUtils;
import com.sdk.utils.WindowUtil;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.openapi.TokenDataUtils;
import com.sdk.utils.setting.SDKConfig;
import com.sdk.utils.verify.SDKChannelDataUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudGame3399SDK {

    private static CloudGame3399SDK instance;

    // 懒加载方式单例创建
    public static CloudGame3399SDK getInstance() {
        // Created on first call and reused afterwards.
        if (instance == null) {
            instance = new CloudGame3399SDK();
        }
        return instance;
    }

    // SDK初始化
    public void init(Application application, String uuid) {

        // Differs from initTest only in the two flags, false and false here against true and true
        // there.
        SdkManager.getInstance().init(application, uuid, false, false);
    }

    // SDK测试初始化
    public void initTest(Application application, String uuid) {

        SdkManager.getInstance().init(application, uuid, true, true);
    }

    /*activity初始化*/
    public void activityInit(Activity gameMainActivity, GameSdkListener gameSdkListener) {

        SdkManager.getInstance().activityInit(gameMainActivity, gameSdkListener);
    }

    /*登录方法*/
    public void login(Activity gameMainActivity) {
        GLog.w("CloudGame3399SDK-login[]:",LogType.CodeLog);

        // The SdkManager call happens inside the Runnable, not inline, so login does not finish
        // before this method returns.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkManager.getInstance().doLogin(gameMainActivity);
            }
        });
    }

    /**
     * Lifecycle calls from here to onRequestPermissionsResult are forwarded directly, without the
     * Runnable wrapping used by login, exit and logout.
     */
    public void onResume(Activity gameMainActivity) {
        SdkManager.getInstance().onResume(gameMainActivity);
    }

    public void onStop(Activity gameMainActivity) {
        SdkManager.getInstance().onStop(gameMainActivity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onPause(Activity gameMainActivity) {
        SdkManager.getInstance().onPause(gameMainActivity);
    }

    public void onConfigurationChanged(Configuration config) {
        SdkManager.getInstance().onConfigurationChanged(config);
    }

    /*退出方法*/
    public void exitApp(final Activity gameMainActivity) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GLog.w("Game3399SDK-exitApp:",LogType.CodeLog);
                SdkManager.getInstance().doExit(gameMainActivity);
            }
        });

    }

    /*切换账号方法*/
    public void logout(final Activity gameMainActivity, final boolean isShowSdkDialog) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GLog.w("Game3399SDK-logout:",LogType.CodeLog);
                SdkManager.getInstance().doLogout(gameMainActivity, isShowSdkDialog);
            }
        });
    }

    public void onCreate(Activity gameMainActivity) {
        SdkManager.getInstance().onCreate(gameMainActivity);
    }

    public void onNewIntent(Intent intent) {
        SdkManager.getInstance().onNewIntent(intent);
    }

    public void onStart(Activity gameMainActivity) {
        SdkManager.getInstance().onStart(gameMainActivity);
    }

    public void onRestart(Activity gameMainActivity) {
        SdkManager.getInstance().onRestart(gameMainActivity);
    }

    public void onDestroy(Activity gameMainActivity) {
        SdkManager.getInstance().onDestroy(gameMainActivity);
    }

    public void onBackPressed() {
        SdkManager.getInstance().onBackPressed();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        SdkManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public JSONObject getSDKChannelData(Context context) {
        GLog.w("CloudGame3399SDK-getSDKChannelData[context]:"+context,LogType.CodeLog);
        JSONObject result = new JSONObject();
        try {
            // Both meta-data keys are read from the app's own manifest through AppInfoUtil; the
            // channel comes from SDKChannelDataUtils instead.
            result.put("gameSdkReportChannel", AppInfoUtil.getAppMetaData(context,"GameSDK_REPORT_CHANNEL"));
            result.put("gameSdkChannel", SDKChannelDataUtils.getInstance().getGamechannel());
            result.put("gameSdkRy", AppInfoUtil.getAppMetaData(context,"GAMESDK_ANALYTICS_RY"));
            GLog.w("CloudGame3399SDK-getSDKChannelData[context]:"+result.toString(),LogType.CodeLog);
            GLog.up();
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the caller gets an empty object rather than a partial one.
            return new JSONObject();
        }
    }

    /**
     * Returns a string shaped like {"type":"login","data":{...}}. The same game id is written
     * under both "gameId" and "subGame", and "terminalType" is always the string "2".
     */
    public String getSDKCommonData() {
        try {
            // 基础数据封装为json字符串
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "login");
            JSONObject data = new JSONObject();
            data.put("gameId", SDKConfig.getInstance().getGameId());
            data.put("ucid", SDKTools.getInstance().getAndroid_UCId());
            data.put("deviceId", SDKTools.getInstance().getRyDeviceId());
            data.put("imei2", SDKTools.getInstance().getIMEI2());
            data.put("token", TokenDataUtils.getInstance().getToken());
            // Appending "" turns the net type into a string, whatever type the helper returns;
            // densityDpi is handled the same way.
            data.put("carrier", SDKTools.getCurrentNetType(AppUtils.getApp())+"");
            data.put("uuid", SDKConfig.getInstance().getUuid());
            data.put("ukid", SDKTools.getInstance().getAndroid_UKId());
            data.put("deviceBrand", Build.BRAND);
            data.put("pkgCode", SDKChannelDataUtils.getInstance().getGamechannel());
            data.put("imei", SDKTools.getInstance().getIMEI());
            data.put("clientVersion",LocalDataHelper.getGameSdkVersionCode());
            data.put("densityDpi",WindowUtil.getScreenSize(AppUtils.getApp())+"");
            data.put("deviceModel",Build.MODEL);
            data.put("clientVersionName",LocalDataHelper.getGameSdkVersionName());
            data.put("terminalType","2");
            data.put("appid",LocalDataHelper.getAppId());
            data.put("latestUpdateTime", SDKTools.getInstance().getPackageLastUpdateTime());
            data.put("ryDeviceId", SDKConfig.getInstance().getHotCloudDeviceId());
            data.put("mainGame", SDKTools.getInstance().getGameMain());
            data.put("subGame", SDKConfig.getInstance().getGameId());
            data.put("mainChl", SDKTools.getInstance().getFchl());
            data.put("subChl", SDKTools.getInstance().getZchl());
            data.put("oaid", SDKTools.getInstance().getsOaid());
            data.put("pkName", SDKTools.getInstance().getPageName());

            jsonObject.put("data", data);
            // 数据中含有token，不写入日志
            GLog.w("CloudGame3399SDK-getSDKCommonData[]:",LogType.CodeLog);
            GLog.up();
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On failure the caller receives "{}".
            return new JSONObject().toString();
        }
    }

    public void openSDK(final Activity gameMainActivity, String jsonStr) {
        try {
            // 命令中可能含有token，不写入日志
            GLog.w("CloudGame3399SDK-openSDK[gameMainActivity, jsonStr]:",LogType.CodeLog);
            // Malformed JSON, or a missing or non-object "data", throws JSONException here; the
            // catch at the end then drops the whole command. A missing "type" becomes "", which
            // matches no branch below.
            JSONObject json = new JSONObject(jsonStr);
            String type = json.optString("type");
            JSONObject jsonObject = json.getJSONObject("data");
            // 微信、QQ链接交给对应应用，其余用浏览器打开
            if ("browser".equals(type)) {
                String url = jsonObject.optString("url");
                if (!StringUtil.isEmpty(url)) {
                    // Checks run in order, so a URL matching an earlier pattern never reaches a
                    // later one; anything unmatched goes to IntentUtil.browser.
                    if(url.contains("weixin://dl/business")){
                        IntentUtil.browserWx(gameMainActivity,url);
                    }else if(url.contains("wpa.qq.com/msgrd")){
                        String[] urls = url.split("&");
                        for(int i = 0; i<urls.length; i++){
                            if(urls[i].contains("uin")){
                                IntentUtil.jumpQQ(gameMainActivity,"mqqwpa://im/chat?chat_type=wpa&"+urls[i]);
                            }
                        }
                    }else if(url.contains("mqqwpa:")){
                        IntentUtil.jumpQQ(gameMainActivity,url);
                    }else{
                        IntentUtil.browser(gameMainActivity,url);
                    }
                }
            }
            if ("logout".equals(type)) {
                String token = jsonObject.optString("token");  // 用户token校验信息
                GLog.w("CloudGame3399SDK-openSDK[gameMainActivity, jsonStr]本地:", LogType.CodeLog);
                // An empty token skips the check; a non-empty one must equal the local token. On a
                // match the switch tag is set before SdkManager handles the logout with "code",
                // which is 0 when absent. A mismatch is only logged.
                if (StringUtil.isEmpty(token) || TokenDataUtils.getInstance().getToken().equals(token)) { // token为空或与本地一致
                    GLog.w("CloudGame3399SDK-openSDK[gameMainActivity, jsonStr]:", LogType.CodeLog);
                    SDKModel.setiswitchTag(true);
                    SdkManager.getInstance().toDealWithUserLogout(jsonObject.optInt("code")); // 校验成功后,进行账号退出操作。
                } else {
                    GLog.w("CloudGame3399SDK-openSDK[gameMainActivity, jsonStr]！:", LogType.CodeLog);
                }
            }
            if ("share".equals(type)) {
                // A missing "msg" becomes "", so the share sheet still opens with empty text.
                // Subject and chooser title are both "分享" ("share").
                String msg = jsonObject.optString("msg");
                // 调用系统分享
                Intent intent=new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                intent.putExtra(Intent.EXTRA_TEXT, msg);
                gameMainActivity.startActivity(Intent.createChooser(intent, "分享"));

            }
            if ("action".equals(type)) {
                // The whole command, including "type", is passed on, not just its "data" part.
                SdkListenerManager.getInstance().onAction(json);
            }

            if ("onCompleteOrder".equals(type)) {
                // An empty or missing "cpOrderId" sends nothing to statistics.
                String orderId = jsonObject.optString("cpOrderId");
                if(!StringUtil.isEmpty(orderId)){
                    ThirdStatisticsManager.onCompleteOrder(orderId);
                }
            }
            if ("wechatPay".equals(type)) {
                // Missing fields become "". When an order id is present, a PayOrder with that id
                // and the current time is added to PayMoudle in its own Runnable, posted before
                // the payment Runnable. Errors in that step are printed and swallowed.
                final String payUrl = jsonObject.optString("payStr");
                final String referer = jsonObject.optString("referer");
                final String orderidStr = jsonObject.optString("orderid");
                if(!StringUtil.isEmpty(orderidStr)){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                PayOrder order = new PayOrder();
                                order.setOrderid(orderidStr);
                                order.setOrdertime(System.currentTimeMillis());
                                PayMoudle.getInstance().addPayInfo(order);
                                GLog.w("CloudGame3399SDK-run[]:" + orderidStr, LogType.CodeLog);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // Posted whether or not an order id was present, so payment starts even when no
                // order was added to PayMoudle.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new PayUtils().toWxPay(referer,payUrl);
                    }
                });
            }

            if ("aliPay".equals(type)) {
                // Same flow as the WeChat branch, except no referer is read or passed.
                final String payUrl = jsonObject.optString("payStr");
                final String orderidStr = jsonObject.optString("orderid");
                if(!StringUtil.isEmpty(orderidStr)){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                PayOrder order = new PayOrder();
                                order.setOrderid(orderidStr);
                                order.setOrdertime(System.currentTimeMillis());
                                PayMoudle.getInstance().addPayInfo(order);
                                GLog.w("CloudGame3399SDK-run[]:", LogType.CodeLog);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // As with WeChat, payment starts even without an order id, using only the payment
                // string.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new PayUtils().toAliPay(payUrl);
                    }
                });
            }
        } catch (JSONException e) {
            // Parse errors are only printed; the caller gets no result or error back from openSDK.
            e.printStackTrace();
        }
    }





}
