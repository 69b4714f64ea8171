/*
 * Holds the property-key strings that TopSense_Statistics imports statically to build its static
 * and dynamic super properties and to unset role and server keys on exit. Each value is the exact
 * property name sent, so changing a value changes the reported key.
 */
package com.sdk.statistics.platform;

public class TopSenseConstants {
    public static final String KEY_PGID = "pgid";

    /** 游戏用户名 */
    public static final String KEY_USERNAME = "username";

    /** IMEI1 */
    public static final String KEY_IMEI = "#imei";

    /** IMEI2 */
    public static final String KEY_IMEI1 = "#imei1";

    /** OAID */
    public static final String KEY_OAID = "#oaid";
    /**
     * TopSense_Statistics fills this from SDKTools.getFchl in its dynamic properties. KEY_CHL
     * pairs with getZchl.
     */
    public static final String KEY_PARENTCHL = "parentchl";

    public static final String KEY_CHL = "chl";

    /** 渠道号（主渠道） */
    public static final String KEY_CHL_MAIN = "chl_main";

    /** 渠道号（子渠道） */
    public static final String KEY_CHL_SUB = "chl_sub";

    /** 分区id */
    public static final String KEY_AREAID = "areaid";

    /**
     * This key and the area, role id, role name and role level keys are unset by
     * TopSense_Statistics.clearUserData on exit. No code shown here sets them.
     */
    public static final String KEY_SERVERID = "serverid";

    /** 角色id */
    public static final String KEY_ROLEID = "roleid";

    /** 角色名称 */
    public static final String KEY_ROLENAME = "rolename";

    /** 角色等级 */
    public static final String KEY_ROLELEVEL = "rolelevel";

    /** 游戏id */
    public static final String KEY_GAMEID = "gameid";

    /** 渠道号（主渠道） */
    public static final String KEY_APPCHL = "appchl";

    public static final String KEY_DEVICE_UUID="device_uuid";


}
