/*
 * Converts objects to and from JSON through one shared Gson instance.
 */
package com.dx.common.utils.gson

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Json 与对象的转换
 */
object GsonUtils {
    private val gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)

    /** 解析失败时返回null而不抛出异常 */
    fun <T> fromSafeJson(json: String, type: Type): T? = try {
        gson.fromJson<T>(json, type)
    } catch (e: Exception) {
        e.printStackTrace()
        // Malformed or wrong-shaped JSON gives null, so callers treat bad input like missing data.
        null
    }
}
