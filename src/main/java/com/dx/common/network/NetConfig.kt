/*
 * Shared setup for every request client. appConfig copies the saved server address and login token
 * into the client and installs an interceptor that checks each response for the not-logged-in
 * code. appConfig and the interceptor both use UserConfig.token: one reads it into the default
 * header, the other clears it on rejection.
 */
package com.dx.common.network

import android.os.Handler
import android.os.Looper
import com.briverio.common.bus.GoReLogin
import com.dx.common.net.EasyClient
import com.dx.common.net.RequestErr
import com.dx.common.utils.UserConfig
import com.dx.common.utils.gson.GsonUtils
import okhttp3.Interceptor
import org.greenrobot.eventbus.EventBus

/**
 * 应用请求的公共配置
 */
object NetConfig {
    /** 服务端返回的code:未登录或token已失效 */
    const val CODE_NOT_LOGIN = 401

    /** 携带登录token的请求头 */
    const val HEADER_TOKEN = "token"

    /** 返回未登录时通知重新登录:被拒的token若仍是保存的token则清除并通知,同一token被多个请求拒绝也只通知一次 */
    private val reLoginInterceptor = Interceptor { chain ->
        val response = chain.proceed(chain.request())
        // peekBody reads up to 1 MiB without consuming the body, so the caller still gets the full
        // response; a body that fails to parse makes fromSafeJson return null and skips the check.
        val body = response.peekBody(1024 * 1024).string()
        if (GsonUtils.fromSafeJson<RequestErr>(body, RequestErr::class.java)?.code == CODE_NOT_LOGIN) {
            val token = chain.request().header(HEADER_TOKEN)
            // The compare-and-clear runs under a lock. For example, if three parallel requests
            // with token A get 401, the first clears A and the other two find it no longer equal.
            val first = synchronized(this) { (token != null && token == UserConfig.token).also { if (it) UserConfig.token = "" } }
            if (first) Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(GoReLogin()) }
        }
        response
    }

    /** 配置服务器地址、登录token和登录失效检查 */
    fun appConfig(client: EasyClient<*>) {
        // The address is read from preferences on each call, so a changed server address applies
        // to clients configured after the change.
        client.baseUrl = NetApi.baseUrl
        if (UserConfig.token.isNotEmpty()) {
            client.setDefaultHeaders(mapOf(HEADER_TOKEN to UserConfig.token))
        }
        client.setDefaultInterceptors(listOf(reLoginInterceptor))
    }

    fun <T> EasyClient<T>.appConfig(): EasyClient<T> = apply { appConfig(this) }
}
