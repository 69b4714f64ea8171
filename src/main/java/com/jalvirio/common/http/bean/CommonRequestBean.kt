/*
 * Wraps a request header and a typed body into one request envelope.
 */
package com.jalvirio.common.http.bean

import java.io.Serializable

data class CommonRequestBean<T>(
        val header: RequestHeaderBean,
        val body: T
):Serializable
