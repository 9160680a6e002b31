/*
 * Lets a request carry its own canned response: when the test-data header is present the chain
 * stops here and a fake success is returned, otherwise the request goes to the network untouched.
 */
package com.dx.common.net.interceptor

import com.dx.common.net.HttpOptions
import com.dx.common.net.StringResponseBody
import java.net.URLDecoder
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response

/**
 * 调试用:请求头带有HttpOptions.TestData时,不访问网络,直接以该值(URL编码传递)作为返回数据
 */
class HookInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val data = request.header(HttpOptions.TestData) ?: return chain.proceed(request)
        // The body is the URL-decoded header value, so callers must URL-encode it; the response is
        // always 200 OK.
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message("OK")
            .body(StringResponseBody(URLDecoder.decode(data, "UTF-8")))
            .build()
    }
}
