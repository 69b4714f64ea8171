/*
 * Names the keys and fixed values used when building request parameters, headers and event
 * reports, so callers share one spelling for each. Every member is a public static field that is
 * not final, so an assignment anywhere changes the value seen by all readers. Some names map to
 * the same text: chl and SDK_CHANNEL are both chl, and is and DEVICE_SERIAL are both serial. A map
 * keyed by these strings therefore keeps only one entry for each such pair.
 */
package com.sdk.utils.setting;

public class ParamsKey {

    //包签名
    public static String sign = "sign";
    public static String isSign = "isSign";

    //渠道;sdk版本;设备编码
    public static String
            chl = "chl",
            sdkVer = "sdkVer",
            is = "serial";//app唯一标识码


    public static String isShow = "isShow";
    public static String mobile = "mobile";
    public static String picCode = "picCode";
    /**
     * device_id is not the same text as DEVICE_ID, which is deviceid without the underscore, so
     * the two keys are not interchangeable.
     */
    public static String device_id = "device_id";


    /**
     * The field is named utoken, but the text sent is token.
     */
    public static String utoken = "token";
    public static String realName = "realName";
    public static String regCode = "regCode";
    public static String regSrc = "regSrc";
    public static String invitedCode = "invitedCode";
    public static String smsCode = "smsCode";
    public static String smsCode2 = "smsCode2";

    public static String pwd = "pwd";
    public static String username = "username";
    public static String stype = "stype";
    public static String rtype = "rtype";
    public static String tm = "tm";
    public static String noticeId = "noticeId";
    public static String scType = "scType";

    public static String type = "type";
    public static String areaId = "areaId";


    public static String currencyType = "currencyType";
    public static String pushNode = "pushNode";


    public static String heartType = "heartType";
    public static String heartType_login = "login";
    public static String heartType_hearts = "heart";

    public static String roleID = "roleID";
    public static String roleLevel = "roleLevel";
    public static String roleName = "roleName";


    //聚合SDK
    public static String APP_DATA_TAG = "data_tag";
    public static String APP_PACKAGENAME = "pkName";//包名
    public static String SDK_GAMEID = "gameId";

    public static String APP_PACKAGE_NAMESIGN = "pkNameSign";//包名签名
    public static String APP_PACKAGE_VERSION = "pkVersion";// 包版本
    public static String APP_PACKAGE_VERSION_CODE = "pkVersionCode";// 包版本号
    public static String APP_TIME = "time";// 时间戳
    public static String APP_SENDTIME = "sendtime";
    public static String APP_LATESTUPDATETIME = "LatestUpdateTime";// 最近更新时间
    public static String APP_FIRSTINSTALLATIONTIME = "itime";// 第一次安装时间
    public static String APP_GAMEVER = "gameVer";// 游戏版本号
    /**
     * app_chl is a different key from the plain chl used by chl and SDK_CHANNEL.
     */
    public static String APP_CHANNEL = "app_chl";// 渠道号
    public static String APP_VERSION = "app_version";// 版本号
    public static String APP_EVENT_TYPE = "event_type";
    /**
     * Event codes are strings, so they must be compared with equals rather than as numbers; no
     * constant here holds 7.
     */
    public static String event_type_init = "1";//中间包初始化上报
    public static String event_type_resume = "2";//app resume时
    public static String event_type_pause = "3";//app onpause
    public static String event_type_reg = "4";//注册行为
    public static String event_type_login = "5";//登录行为
    public static String event_type_authorization = "6";//获取授权行为
    public static String event_type_entergame = "8";//进入游戏数据
    public static String event_type_startlogin = "9";//拉起登录行为
    public static String event_data = "event_data";//明细数据
    public static String event_apiversion = "apiversion";


    //渠道URL获取参数
    public static String g3367chl = "g3367_chl";

    //header
    public static String
            SDK_DOMAINTYPE = "domainType",//SDK 域名类型/1:生产环境域名 2:测试环境域名
    SDK_DOMAINTYPE_ = "1",
            domainType_Demo = "2",
            SDK_CHANNEL = "chl",
            API_VERSION_HTTP = "apiVersion",
    SDK_RYDEVICEID="rydeviceid";





    public static String aptype = "aptype",
            platform = "platform",
            apkuuid = "apkuuid",
            DEVICE_ID = "deviceid";

    /**
     * RTYPE_USRE and STYPE_IDCARD_1 are both 1, and the two groups overlap the same way at 2 and
     * 3. An int alone therefore does not show which group it belongs to. RTYPE_NOVIEW is 9,
     * outside the STYPE range of 1 to 6.
     */
    public static int
            RTYPE_USRE = 0x1,// 绑定用户信息;
    RTYPE_PHONE = 0x2,// 绑定手机;
    RTYPE_QUICK = 0x3,// 一键登入/注册
            STYPE_IDCARD_1 = 0x1,// 实名认证
    STYPE_BINDPHONE_2= 0x2,// 绑定手机号
    STYPE_UPPHONE_3= 0x3,// 修改手机
    STYPE_UPPW_4= 0x4,// 修改密码
    STYPE_CHANGESMS_5= 0x5,// 重新发送修改密码短信校验码
    STYPE_UPUSERDATE_6= 0x6,//重新发送统计用户数据
            RTYPE_NOVIEW = 0x9;// 没有窗体
    /**
     * A message text for the user, not a parameter key.
     */
    public static String UNLOGIN ="登录超时,请重新登录";
    public static String
            IdCard = "IdCard",//实名认证
    hasPC = "hasPC",
            pwd0 = "pwd0",
            pwd1 = "pwd1",

            UUID = "uuid";
    public static String platform_toutiao = "1";
    public static String platform_0 = "0";

    public static String DEVICE_OS_VERSION = "os_version";
    public static String DEVICE_MOBILEID = "mobileID";
    public static String DEVICE_UCID = "ucid";
    public static String DEVICE_UKId = "ukid";
    public static String DEVICE_OS_API = "os_api";
    public static String DEVICE_OS = "os";
    public static String DEVICE_BRAND = "device_brand";
    public static String DEVICE_MODEL = "device_model";
    public static String DEVICE_DENSITY_DPI = "density_dpi";
    public static String DEVICE_DISPLAY_DENSITY = "display_density";
    public static String DEVICE_CARRIER = "carrier";
    /**
     * Holds serial, the same text as the field named is above.
     */
    public static String DEVICE_SERIAL = "serial";
    public static String DEVICE_MAC = "MAC";
    public static String DEVICE_MEID = "meid";
    public static String DEVICE_IMEI = "IMEI";
    public static String DEVICE_IMEI1 = "IMEI1";
    public static String DEVICE_IS_EMULATOR = "DEVICE_IS_EMULATOR";
}
