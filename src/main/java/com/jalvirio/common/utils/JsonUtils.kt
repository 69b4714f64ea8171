/*
 * Thin wrappers over fastjson: parse maps a JSON string to the reified type T, and
 * object2JsonString serializes any object.
 */
package com.jalvirio.common.utils

import com.alibaba.fastjson.JSON

/**
 * JSON 解析和保存类
 */
object JsonUtils {
    /**
     * 转对象
     */
    inline fun <reified T> parse(string: String): T? {
        return JSON.parseObject(string, T::class.java)
    }

    /**
     * 转json
     */
    fun object2JsonString(params: Any): String {
        return JSON.toJSONString(params)
    }
}
