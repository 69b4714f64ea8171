/*
 * Holds string names for analytics events and their fields. The EVENT_ constants name event kinds
 * such as login, pay or ping. The KEY_ constants name event fields covering user, payment,
 * channel, app and game role data. The DEVICE_ and USER_ constants name device and user identity
 * fields, and most of their values begin with "#".
 */
package com.sdk.app.appchannel;

/**
 * Contains only static final String constants, so each value is a fixed text the server side must
 * also recognize.
 */
public class ParamConstants {
    //登录
    public static final String EVENT_LOGIN = "login";
    //注册
    public static final String EVENT_REG = "reg";
    //进入游戏（进入游戏服）
    public static final String EVENT_ENTER_GAME = "enter_game";
    //退出游戏（退出游戏服）
    public static final String EVENT_OUT_GAME = "out_game";
    //创建角色
    public static final String EVENT_CREATE_ROLE = "create_role";
    //充值
    public static final String EVENT_PAY = "pay";
    //未成年人实名认证（游戏内实名认证）
    public static final String EVENT_CERTIFICATION = "certification";
    //退出登录
    public static final String EVENT_LOGOUT = "logout";
    //新增设备激活
    public static final String EVENT_DEVICE_INIT = "device_init";
    //Ping
    public static final String EVENT_PING = "ping";
    //用户标识
    public static final String KEY_username = "username";
    public static final String KEY_ITEM = "item";
    //注册类型
    public static final String KEY_REG_TYPE = "reg_type";
    //是否VIP用户
    public static final String KEY_VIP = "vip";
    //充值金额
    public static final String KEY_PAY_FEE = "pay_fee";
    //游戏内货币代码
    public static final String KEY_PAY_CURRENCY = "pay_currency";
    //充值类型
    public static final String KEY_PAY_TYPE = "pay_type";
    //商品SKU
    public static final String KEY_PAY_SKU = "pay_sku";
    //CP订单号
    public static final String KEY_ORDER_ID = "order_id";
    //商品购买数量
    public static final String KEY_ITEM_COUNT = "pay_count";
    //商品中文名称
    public static final String KEY_PAY_TITLE_CN = "pay_title_cn";
    //备注
    public static final String KEY_PAY_NOTE = "pay_note";
    //游戏渠道-全平台统一规划
    public static final String KEY_GAME_MAIN = "game_main";
    //游戏渠道-全平台统一规划
    public static final String KEY_GAME_SUB = "game_sub";
    //渠道标识-平台
    public static final String KEY_CHL_MAIN = "chl_main";
    //渠道标识-基础渠道号
    public static final String KEY_CHL_BASE = "chl_base";
    //渠道标识-子渠道号
    public static final String KEY_CHL_SUB = "chl_sub";
    //应用名称
    public static final String KEY_APP_NAME = "app_name";
    //应用版本号
    public static final String KEY_APP_VERSION = "app_version";
    //游戏账号id
    public static final String KEY_GAME_ACCOUNT = "game_account";
    //游戏服务器id
    public static final String KEY_GAME_SERVER = "game_server_id";
    //分区ID
    public static final String KEY_GAME_AREA = "game_area_id";
    //角色id
    public static final String KEY_GAME_ROLE = "game_role_id";
    //角色等级
    public static final String KEY_GAME_ROLE_LEVEL = "game_role_level";
    //角色名
    public static final String KEY_GAME_ROLE_NAME = "game_role_name";
    //登陆时长
    public static final String KEY_PLAY_DURATION = "play_duration";

    /**
     * The value, not the constant name, is what ends up as the map key, so "#imei" keeps its
     * leading "#".
     */
    public static final String DEVICE_IMEI = "#imei";//获取设备imei
    public static final String DEVICE_IMEI1 = "#imei1";//获取设备imei
    public static final String DEVICE_OAID = "#oaid";//OAID
    public static final String DEVICE_ANDROIDID = "#androidid";//安卓设备ID
    /**
     * Unlike the other device keys, this value has no "#" prefix.
     */
    public static final String DEVICE_uuid = "device_uuid";
    public static final String USER_ID = "#user_id"; //用户唯一ID
    public static final String DEVICE_UTDID = "#utdid";//阿里设备申请ID
    /**
     * The USER_ constants from here on, apart from USER_ID, use plain names without "#".
     */
    public static final String USER_SEX = "sex";//性别
    public static final String USER_BIRTHDAY = "birthday";//获取出生日期 USER_BIRTHDAY
    public static final String USER_ACCOUNT_ID = "account_id";//玩家平台账号ID
    public static final String USER_TOKEN = "token";//用户登录信息
}
