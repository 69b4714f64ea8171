/*
 * Runs device activation and applies its result. toInit sends the activation request and, on
 * success, passes the response to dealWithInitResponse. That method stores the UUID and channel
 * and game IDs in SDKConfig and SDKTools, registers them as TopSense super properties, and
 * notifies third-party statistics. getInitParams builds the device and app fields describing the
 * install.
 */
package com.sdk.module.init;

import android.os.Build;
import android.text.TextUtils;

import cn.misania.sdk.initSdk.TopSenseSDK;

import com.sdk.common.inf.CommonCallBack;
import com.sdk.data.bean.initActiviationBean;
import com.sdk.data.model.SDKModel;
import com.sdk.data.remote.HttpManager;
import com.sdk.data.remote.SdkHttpCallback;
import com.sdk.statistics.ThirdStatisticsManager;
import com.sdk.utils.AppInfoUtil;
import com.sdk.utils.AppUtils;
import com.sdk.utils.SDKTools;
import com.sdk.utils.ToastUtils;
import com.sdk.utils.log.GLog;
import com.sdk.utils.setting.HttpAddress;
import com.sdk.utils.setting.SDKConfig;
import com.sdk.utils.verify.PlatformBean;
import com.sdk.utils.verify.SDKChannelDataUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InitHelper {

    /**
     * Order matters: the IDs are first stored in SDKTools and then read back from it to build the
     * JSON, so the properties always match the stored values.
     */
    public static void dealWithInitResponse(initActiviationBean mInitBean) {
        GLog.log("\u8bbe\u5907\u6fc0\u6d3bUUID-" + mInitBean.getUuid() + "-" + mInitBean.getChlMain());
        SDKConfig.getInstance().setUuid(mInitBean.getUuid());
        SDKTools.getInstance().setFchl(mInitBean.getChlMain());
        SDKTools.getInstance().setZchl(mInitBean.getChlSub());
        SDKTools.getInstance().setGameMain(mInitBean.getGameMain());
        try {
            JSONObject gjson = new JSONObject();
            gjson.put("chl_main", SDKTools.getInstance().getFchl());// 大渠道ID
            gjson.put("chl_sub", SDKTools.getInstance().getZchl());        //子渠道ID
            // A failure putting pgid is caught here, so chl_main and chl_sub are still sent to
            // TopSense.
            try {
                gjson.put("pgid", SDKTools.getInstance().getGameMain());// 主游戏ID
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty sub-channel from the server is replaced in the properties, not in SDKTools,
            // by the child channel from the channel configuration.
            if (TextUtils.isEmpty(SDKTools.getInstance().getZchl())) {
                gjson.put("chl_sub", SDKChannelDataUtils.getInstance().getChildChannel()); //从渠道配置中获取子渠道ID
            }
            TopSenseSDK.setSuperProperties(gjson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PlatformBean platformBean = SDKChannelDataUtils.getInstance().getGamePlatform();
        ThirdStatisticsManager.onActivationAfterInit(AppUtils.getApp(), platformBean);
    }

    public static HashMap<String, Object> getInitParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Values are mixed types. installTime and emulator are turned into strings with + "",
        // while gameVer and targetSdkVersion are left as returned.
        params.put("installTime", AppInfoUtil.getFirstTime(AppUtils.getApp()) + "");   //应用的安装时间
        params.put("gameVer", AppInfoUtil.getVersionCode(AppUtils.getApp())); //应用的版本号
        params.put("gameId", SDKConfig.getInstance().getGameId());//游戏ID
        params.put("mac", SDKTools.getInstance().getMacAddr());//	手机硬件信息,
        params.put("mobileID", SDKTools.getInstance().getAndroidID());//手机硬件信息
        params.put("oaid", SDKTools.getInstance().getsOaid());
        params.put("apiVersion", "1.0");//api版本号
        params.put("emulator", SDKTools.getInstance().isEmulator() + "");
        params.put("targetSdkVersion", AppUtils.getApp().getApplicationInfo().targetSdkVersion);
        params.put("osVersion", Build.VERSION.RELEASE);
        return params;
    }

    public static void toInit(CommonCallBack callBack) {
        // Any earlier activation still in flight is cancelled by its tag first, so only the latest
        // request reaches these callbacks.
        HttpManager.getInstance().cancelRequestByTag(HttpAddress.initActivation);
        SDKModel.initActivation(new SdkHttpCallback<initActiviationBean>() {
            @Override
            public void onError(String statusCode, String error, String linkUrl, String keepId) {
                if (null != callBack) {
                    // The failure callback gets null and carries no status or message.
                    callBack.onFailure(null);
                    if (HttpManager.getInstance().getNoToastCodeList().contains(statusCode)) {
                        ToastUtils.getInstance().showToast(error);
                    }
                }
            }

            @Override
            public void onSuccess(String statusCode, String message, String linkUrl, String keepId, initActiviationBean response) {

                // A null response skips storing IDs, but third-party authorization tracking and
                // the success callback still run.
                if (null != response) {
                    dealWithInitResponse(response);
                }
                ThirdStatisticsManager.AfterAuthorization();
                if (null != callBack) {
                    callBack.onSuccess(null);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
