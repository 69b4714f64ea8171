package com.jalvirio.common.http.bean

import java.io.Serializable

/**
 * The "header" of every request envelope (see EncryptInterceptor).
 */
data class RequestHeaderBean(
        val appId: String?,
        val deviceType: Int,
        val keepid: String?,
        val sendTime: Long,
        val versionCode: Int,
        val versionName: String?,
        val uuid: String?,
        val dk: String?,
        val androidId: String?
) : Serializable
