/*
 * Fakes an OkHttp response body from a fixed string with a JSON content type.
 */
package com.dx.common.net

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import java.io.ByteArrayInputStream

/**
 * 用于使用string模拟网络接口的响应数据
 */
class StringResponseBody(val value:String):ResponseBody() {
    override fun contentLength(): Long {
        // toByteArray encodes as UTF-8, so this counts bytes: "é" gives 2, not 1.
        return value.toByteArray().size.toLong()
    }

    override fun contentType(): MediaType? {
        return MediaType.parse("application/json; charset=utf-8")
    }

    override fun source(): BufferedSource {
       return Buffer().readFrom(ByteArrayInputStream(value.toByteArray()))
    }
}
