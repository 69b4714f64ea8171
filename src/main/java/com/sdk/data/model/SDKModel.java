/*
 * Builds request parameter maps for the SDK's account, payment, role and heartbeat endpoints and
 * hands them to the shared HttpManager, with the typed SdkHttpCallback receiving the parsed reply.
 * Most methods take the caller's map, stamp an apiVersion into it and POST it to a fixed
 * HttpAddress path; a few, such as webPay, reportGameRole and loginOut, build the map themselves.
 * Two small flag helpers read local state instead: getActivateTag checks config values, and the
 * iswitch pair store and read a marker through SpUtils.
 */
package com.sdk.data.model;

import com.sdk.data.KeysUtils;
import com.sdk.data.bean.GenerateAcctBean;
import com.sdk.data.bean.HeartBeatBeanNew;
import com.sdk.data.bean.IdCardCheckBean;
import com.sdk.data.bean.PayBean;
import com.sdk.data.bean.RegisterBean;
import com.sdk.data.bean.TokenLoginBean;
import com.sdk.data.bean.UserBeanNew;
import com.sdk.data.bean.checkValidityBean;
import com.sdk.data.bean.initActiviationBean;
import com.sdk.data.local.LocalDataHelper;
import com.sdk.data.remote.HttpManager;
import com.sdk.data.remote.SdkHttpCallback;
import com.sdk.module.init.InitHelper;
import com.sdk.module.init.bean.ConfigBean;
import com.sdk.module.pay.PayInfo;
import com.sdk.module.user.bean.HbCreateBean;
import com.sdk.openapi.bean.GameSdkOrderInfo;
import com.sdk.openapi.bean.GameSdkRoleInfo;
import com.sdk.utils.SDKTools;
import com.sdk.utils.SpUtils;
import com.sdk.utils.StringUtil;
import com.sdk.utils.entity.UserRoleData;
import com.sdk.utils.setting.HttpAddress;
import com.sdk.utils.setting.SDKConfig;

import java.util.HashMap;

/**
 * Holds no instance state; every method is static, so results reach callers only through the
 * callback or, for the flag getters, the return value.
 */
public class SDKModel {
    private static final String TAG = "sdk数据提交";

    /**
     * Parameters come wholly from InitHelper.getInitParams and, unlike the other requests, no
     * apiVersion is added here.
     */
    public static void initActivation(SdkHttpCallback<initActiviationBean> callback) {
        HashMap<String, Object> map = InitHelper.getInitParams();
        HttpManager.getInstance().post(HttpAddress.initActivation, map, callback);

    }

    /**
     * The caller's map is changed in place: apiVersion is put into it and replaces any value
     * already under that key, so a map reused after this call still holds it.
     */
    public static void pay(HashMap<String, Object> map, SdkHttpCallback<PayBean> callback) {
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.userpay, map, callback);
    }

    public static void getSms(HashMap<String, Object> map, SdkHttpCallback<Object> callback) {// 获取短信验证码
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.sendsms, map, callback);
    }

    public static void findPwd(HashMap<String, Object> map, SdkHttpCallback<Object> callback) {
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.userfindpwd, map, callback);
    }

    public static void tokenLogin(HashMap<String, Object> map, SdkHttpCallback<TokenLoginBean> callback) {
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.tokenLogin, map, callback);
    }

    public static void userGenerateAccount(HashMap<String, Object> map, SdkHttpCallback<GenerateAcctBean> callback) {
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.userGenerateAccount, map, callback);
    }

    public static void updatePwd(HashMap<String, Object> map, SdkHttpCallback<Object> callback) {
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.updatePwd, map, callback);
    }

    public static void reg(HashMap<String, Object> map, SdkHttpCallback<RegisterBean> callback) {
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.reg, map, callback);
    }

    public static void generateReg(HashMap<String, Object> map, SdkHttpCallback<RegisterBean> callback) {
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.generateReg, map, callback);
    }

    public static void acctLogin(HashMap<String, Object> map, SdkHttpCallback<RegisterBean> callback) {
        // loginType is forced to 4 and overwrites any loginType the caller put in the map.
        map.put("loginType", 4);
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.acctlogin, map, callback);
    }

    public static void acctReg(HashMap<String, Object> map, SdkHttpCallback<RegisterBean> callback) {
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.acctReg, map, callback);
    }

    public static void cloudInfo(HashMap<String, Object> map, SdkHttpCallback<HeartBeatBeanNew> callback) {
        // cloudInfo and heartBeat send apiVersion 2.0; every other versioned request here sends
        // 1.0.
        map.put("apiVersion", "2.0");
        HttpManager.getInstance().post(HttpAddress.cloudinfo, map, callback);
    }


    /**
     * Both info objects must be non-null, since their getters are called directly while the map is
     * filled.
     */
    public static void webPay(GameSdkOrderInfo gameSdkOrderInfo, GameSdkRoleInfo gameSdkRoleInfo, SdkHttpCallback<PayBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("totalMoney", gameSdkOrderInfo.getAmount());
        map.put("areaId", gameSdkRoleInfo.getServerId());
        map.put("roleId", gameSdkRoleInfo.getRoleId());
        map.put("productId", gameSdkOrderInfo.getProductId());
        map.put("productName", gameSdkOrderInfo.getProductName());
        map.put("gameOrder", gameSdkOrderInfo.getCpOrderId());
        map.put("pkVersion", LocalDataHelper.getGameSdkVersionName());
        map.put("pkVersionCode", LocalDataHelper.getGameSdkVersionCode());
        map.put("extension", gameSdkOrderInfo.getExtrasParams());
        map.put("orderType", 1);
        // The signed string joins CP order id, amount, config uuid and a literal 1 with #; for
        // order "A1", an amount that prints as 6 and uuid "u" it is "A1#6#u#1", and the trailing 1
        // matches the orderType set above.
        String signVal = gameSdkOrderInfo.getCpOrderId() + "#" + gameSdkOrderInfo.getAmount() + "#" + SDKConfig.getInstance().getUuid() + "#1";
        map.put("h5Sign", KeysUtils.getInstance().encryption(signVal));
        map.put("apiVersion", "1.0");


        HttpManager.getInstance().post(HttpAddress.toBuyH5, map, callback);
    }


    /**
     * Builds a fresh map from the role data, so the caller supplies no map and nothing outside is
     * mutated.
     */
    public static void reportGameRole(UserRoleData userRoleData, SdkHttpCallback<Object> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("areaId", userRoleData.getAreaId());//区服id
        params.put("roleId", userRoleData.getRoleId());//角色id
        params.put("roleLevel", userRoleData.getRoleLevel());//角色等级
        params.put("roleName", userRoleData.getRoleName());//角色名
        params.put("areaName", userRoleData.getAreaName());//区服名
        params.put("type", userRoleData.getType());//数据类型 枚举 1进入游戏2 创建角色 3 等级升级
        params.put("apiVersion", "1.0");

        HttpManager.getInstance().post(HttpAddress.reportGameRole, params, callback);

    }

    public static void checkValidity(HashMap<String, Object> jsonMap, SdkHttpCallback<checkValidityBean> callback) {
        jsonMap.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.checkValidity, jsonMap, callback);

    }

    public static void getUnphoneSms(HashMap<String, Object> map, SdkHttpCallback<Object> callback) {
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.sendSmsCode, map, callback);
    }


    public static void bindNewMobile(HashMap<String, Object> map, SdkHttpCallback<Object> callback) {
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.bindNewMobile, map, callback);
    }


    public static void bindMobile(HashMap<String, Object> map, SdkHttpCallback<Object> callback) {
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.bindMobile, map, callback);
    }

    public static void getDomainList(HashMap<String, Object> map, SdkHttpCallback<ConfigBean> callback) {
        // A GET instead of a POST, to a URL computed by getDomainListUrl rather than a fixed path,
        // with no apiVersion added; the meaning of the trailing false flag lies in
        // HttpManager.get.
        HttpManager.getInstance().get(HttpAddress.getDomainListUrl(), map,callback,false);
    }



    public static void loginOut(SdkHttpCallback<Object> callback) {
        // A new map is made here, so the only parameter this method sends is apiVersion.
        HashMap<String, Object> map = new HashMap<>();
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.loginOut, map, callback);
    }

    public static void heartBeat(HashMap<String, Object> map, SdkHttpCallback<HeartBeatBeanNew> callback) {
        map.put("apiVersion", "2.0");
        HttpManager.getInstance().post(HttpAddress.heartBeat, map, callback);
    }

    public static void updatePwdByMobile(HashMap<String, Object> params, SdkHttpCallback<Object> callback) {
        params.put("apiVersion", "1.0");

        HttpManager.getInstance().post(HttpAddress.updatePwdByMobile, params, callback);

    }

    public static void getUserInfo(HashMap<String, Object> map, SdkHttpCallback<UserBeanNew> callback) {
        map.put("apiVersion", "1.0");

        HttpManager.getInstance().post(HttpAddress.getUserInfo, map, callback);
    }

    public static boolean getActivateTag() {
        // True only when the config uuid is non-empty and getGameMain returns a non-zero value;
        // either condition failing gives false.
        if (!StringUtil.isEmpty(SDKConfig.getInstance().getUuid())  && SDKTools.getInstance().getGameMain() != 0) {
            return true;
        }
        return false;
    }

    public static void setiswitchTag(boolean iswitchTag) {
        // The flag is stored as text: true appended to "" gives "true", while false leaves the
        // empty string, so a false flag and an absent key read the same.
        String content = "";
        if (iswitchTag) {
            content += iswitchTag;
        }
        SpUtils.getInstance().put(SDKConfig.iswitch, content);
    }

    public static boolean getiswitchTag() {
        String content = (String) SpUtils.getInstance().get(SDKConfig.iswitch, "");
        // Any non-empty stored string reads as true, not just "true", and the "" default for a
        // missing key reads as false.
        if (!StringUtil.isEmpty(content)) {
            return true;
        }
        return false;
    }

    /**
     * Parameter order is callback first, then params, the reverse of the other methods here that
     * take both.
     */
    public static void hbCreate(SdkHttpCallback<HbCreateBean> callback ,HashMap<String, Object> params) {
        params.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.hbcreate, params, callback);
    }

    public static void order(HashMap<String, Object> params, SdkHttpCallback<PayInfo> callback) {
        params.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.order, params, callback);
    }

    /**
     * Like order and hbCreate above, this mutates the caller's map with apiVersion 1.0 before
     * posting.
     */
    public static void idcardCheck(HashMap<String, Object> params, SdkHttpCallback<IdCardCheckBean> callback) {
        params.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.idcardCheck, params, callback);
    }
}
