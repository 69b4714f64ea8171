/*
 * Gathers string key names shared across the module; each const val is inlined at compile time, so
 * a changed value only takes effect in code that is recompiled.
 */
package com.jalvirio.common.constant

/**
 * desc   : 常量
 */
object MkConstant {

    const val UID = "user_code"//用户id

    const val TOKEN = "login_token"//登录token

    const val GAME_TOKEN_STRING = "gameToken"//游戏token

    const val VERSION_NAME_FILE = "version_name_file"

    const val LOCAL_UUID = "LocalUuid"//本地缓存uuid

    const val DEVICE_UUID = "DeviceUuid"//设备uuid

    const val REMAINDER_TIME_GAME_STRING = "remainderTimeGame"//游戏剩余时间

    const val SHOW_10_TIMEOUT_BOOLEAN = "show_10_timeout_boolean"//显示10分钟的提示

    const val CAN_IGNORE_UPDATE = "can_ignore_update"//是否忽略升级

    /**
     * These entries hold key names only, not key material.
     */
    const val RSA_MODULUS = "RsaModulus"
    const val RSA_PUBLIC_EXPONENT = "RsaPublicExponent"
    const val ALLOCATEKEY = "ALLOCATEKEY"
}
