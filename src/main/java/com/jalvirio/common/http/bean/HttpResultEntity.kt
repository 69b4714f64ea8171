package com.jalvirio.common.http.bean

/**
 * The back end's reply: code "200" on success, else an error code with its message.
 */
class HttpResultEntity<T> {
    /**
     * A string, so success is the text "200", not the number.
     */
    var code: String? = null
    var message: String? = null
    var data: T? = null
}
