/*
 * Holds the server paths the SDK calls and turns them into full URLs. Paths are stored relative,
 * and gethtturl prefixes each with a base from SDKConfig. Paths containing the analyse segment get
 * the analytics base, other paths get the main base, and absolute http URLs pass through
 * unchanged. The domain-list JSON locations are built from LocalDataHelper, and getDomainListUrl
 * chooses between them by the demo flag. A single instance, reached through getInstance, carries
 * the instance methods.
 */
package com.sdk.utils.setting;

import android.text.TextUtils;

import com.sdk.data.local.LocalDataHelper;

public class HttpAddress {

    private HttpAddress(){}

    /**
     * Callback fired by onRefreshHttpSapce when its refresh step is done.
     */
    public interface RefreshCallBack {
        void onfinish();
    }


    /**
     * Returns the test location when SDKConfig reports demo mode and the production one otherwise;
     * the result is already a full URL and does not go through gethtturl.
     */
    public static String getDomainListUrl(){
        return SDKConfig.getInstance().getIsDemo()?domainListTest:domainList;
    }


    /**
     * Relative endpoint paths that callers combine with a base through gethtturl. The two
     * domain-list entries are full locations instead, concatenated once when the class is first
     * initialized, so later changes to the host or app id in LocalDataHelper do not reach them.
     * Example: with host H and app id 7, the production entry is H/statics/domain/7.json.
     */
    public static  String
            doinit = "/doInit",
            domainlist ="/domain/list",
            domainListTest =LocalDataHelper.getDomainListHost() + "/statics/dev-domain/"+ LocalDataHelper.getAppId()+".json",//测试的
            domainList=     LocalDataHelper.getDomainListHost() + "/statics/domain/"+LocalDataHelper.getAppId()+".json",     //正式的
            prizepush = "/prize/push",
            generateAccount = "/generateAccount",
    checkAPP = "/getAppUpdate", //检测app是否有新版
            dologin = "/doLogin", payResult = "/orderStatus",
            save = "/uinfo/save",
            onResume = "/onResume",
            onPause = "/onPause",
            onLogin = "/onLogin",
            userinfo = "/user/info",
            analyse = "/analyse/",//用于判断统计打点
            cdknums = "/user/cdknums",
            confirm = "/uinfo/confirm",
            findPwd = "/findPwd",
            getSmsCode = "/uinfo/getSmsCode",
            uplog = "/Server/logan/upload.json",
            popuplist = "/v1/popup/list",

    resetPwd = "/resetPwd",
            getRegSmsCode = "/getRegSmsCode",
            doReg = "/doReg",
            getPicCode = "/getPicCode",
            comfirm = "/uinfo/comfirm",
            logout = "/logout",
            getchl = "/channelinfo/getChannelInfo",
            saveExp = "/gamedata/gameExp",
            pay = "/pay";


    /**
     * Web page paths, resolved against the main base by gethtturl since none contains the analyse
     * segment.
     */
    public static String XY = "/view/xieyi.html",//协议
    YSXY = "/view/yinsi.html",
    shar = "/view/share/g_2_",//分享
    face = "/resources/public/img/ava_01.png",//默认头像
    WEB_MSG = "/view/notice.html",//公告
    WEB_DJQ = "/view/djq.html",//代金券

    WEB_SERVICE = "/view/service.html",
    WEB_GIFT = "/view/gift.html";

    public static String WEB_MOREGAME = "/view/moregame.html",//更多游戏

    WEB_balanceDetail = "/view/balanceDetail.html",//金额明细
            WEB_PRIVACY_AGREEMENT = "/view/dialog.html";//隐私

    // ----------------------------------------------------------------------------
    public static String noTips = "/v1/popup/noTips";
    public static String overage = "/v1/voucher/currencyUrl";
    public static String hbcreate = "/v1/hb/invitation/create";
    public static String order = "/v1/order/pay/res";

    //------------------------------------------------------------------
    public static String
            loginOut = "/v1/user/loginOut",//退出登录
            generateReg = "/v1/user/generateReg",//获取游客账号密码
            updatePwdByMobile = "/v1/user/updatePwdByMobile",//通过手机号修改密码
            checkValidity = "/v1/user/checkValidity",//账号是否可注册
            sendSmsCode = "/v1/user/sendSmsCode",//发起短信
            reportGameRole = "/v1/role/reportGameRole";//上报角色信息

    public static String
            yzmimage = "/v1/captchas/image",//验证码图片

    acctReg = "/v1/user/acctReg",//账号密码注册
            acctlogin = "/v1/user/acctLogin",//账号密码登录
            userpay = "/v1/order/pay",
            getUserInfo = "/v1/user/getUserInfo",
            idcardCheck = "/v1/realname/check",//实名认证
            updatePwd = "/v1/user/updatePwd",//修改账号密码
            bindPassword = "/v1/user/bindPassword",//手机密码 或 绑定手机

    usersms = "/v1/send/smsCheck",//验证短信验证码
            sendsms = "/v1/send/sms",//获取短信验证码
            userfindpwd = "/v1/user/findPwd",//找回密码

    initActivation = "/v1/init/doActiviationInit",//保活初始化
            userGenerateAccount = "/v1/user/generateAcct",//获取游客账号密码

//------------------------------------------------------------------------------------------------

    reg = "/v1/user/reg",//注册


            bindMobile = "/v1/user/bindMobile",//绑定手机号
            bindNewMobile = "/v1/user/bindNewMobile",//绑定新手机号

            passLogin = "/v1/login/passLogin",//登录


            toBuyH5 = "/v1/order/toBuyH5",//h5下单


            tokenLogin = "/v1/user/tokenLogin",// 拿 token 登录

            heartBeat = "/v1/heartBeat/info",

            cloudinfo = "/v1/heartBeat/cloud/info",

    quickHeartBeat = "/v1/heartBeat/act",

            popup = "/v1/heartBeat/popup",

//------------------------------------------------------------------------------------------------

    generateLogin = "/v1/user/cloud/generateLogin",

    generateAcct = "/v1/user/cloud/generateAcct",

    accountLogin = "/v1/user/cloud/accountLogin",

    mobileLogin = "/v1/user/cloud/mobileLogin",

    checkToken = "/v1/user/cloud/checkToken";//验证token
//------------------------------------------------------------------------------------------------

    public static String getShar(String share) {
        // Example: getShar("abc") resolves /view/share/g_2_abc against the main base.
        return getInstance().gethtturl(HttpAddress.shar + share);
    }

    public static HttpAddress getInstance() {
        // The holder class is initialized on the first call, so the instance is created lazily and
        // only once.
        return SingletonInstance.INSTANCE;
    }

    public void onRefreshHttpSapce(RefreshCallBack callBack) {
        // Calls back synchronously with no other work, so a null callback throws
        // NullPointerException.
        callBack.onfinish();
    }


    public String gethtturl(String s) {
        // TextUtils.isEmpty is true for both null and "", so either input yields the bare main
        // base.
        if (TextUtils.isEmpty(s)) return (SDKConfig.getInstance().getNameSpace());
        // Anything starting with http, including https, is treated as already absolute and
        // returned untouched before the analyse check runs.
        if (s.startsWith("http")) return (s);
        // Example: "/analyse/x" becomes the analytics base plus "/analyse/x"; the segment may
        // match anywhere in the string, not only at the start.
        if (s.contains(HttpAddress.analyse)) return (SDKConfig.getInstance().getAnalyticsNameSpace() + s);
        // Example: "/doLogin" becomes the main base from DomainHelper followed by "/doLogin", with
        // no separator added.
        return (SDKConfig.getInstance().getNameSpace() + s);
    }



    private static class SingletonInstance {
        private static final HttpAddress INSTANCE = new HttpAddress();
    }
}
