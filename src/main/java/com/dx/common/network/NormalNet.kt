/*
 * Holds requests used from several screens, each built with NetConfig.appConfig first so it
 * carries the server address, token and re-login check. The two callback methods report null for
 * both a transport error and a reply whose code is not 0. The two suspend methods return the raw
 * response, or null without sending anything when the owner is not at least CREATED.
 */
package com.dx.common.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dx.common.bean.AccountGetBean
import com.dx.common.bean.GlobalConfig
import com.dx.common.net.Method
import com.dx.common.net.RequestBase
import com.dx.common.net.request
import com.dx.common.net.requestAwait
import com.dx.common.utils.gson.GsonUtils
import retrofit2.Response

/**
 * 多处共用的接口请求
 */
object NormalNet {

    /** 获取全局配置,失败时回调null */
    fun globalConfig(callback: (GlobalConfig?) -> Unit) {
        request<GlobalConfig> {
            NetConfig.appConfig(this)
            url = NetApi.getRealApi(NetApi.globalConfig)
            method = Method.POST
            // Only code 0 counts as success; any other code gives null even if data is present.
            onResult = { _, request, _, _ -> callback(if (request.code == 0) request.data else null) }
            onError = { callback(null) }
        }
    }

    /** 获取网页对话使用的账号,失败时回调null */
    fun accountGet(lifecycleOwner: LifecycleOwner, callback: (AccountGetBean?) -> Unit) {
        request<AccountGetBean> {
            NetConfig.appConfig(this)
            url = NetApi.getRealApi(NetApi.accountGet)
            method = Method.POST
            lifecycle = lifecycleOwner.lifecycle
            onResult = { _, request, _, _ -> callback(if (request.code == 0) request.data else null) }
            onError = { callback(null) }
        }
    }

    /** 上报网页对话出现的错误,页面已销毁时不再上报 */
    suspend fun reportError(
        owner: LifecycleOwner,
        gptId: String,
        errType: String,
        errDes: String
    ): Response<RequestBase<Any>?>? {
        // The states below CREATED are INITIALIZED and DESTROYED, so a destroyed page sends
        // nothing and gets null.
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return null
        return requestAwait<Any> {
            NetConfig.appConfig(this)
            url = NetApi.getRealApi(NetApi.reportError)
            method = Method.POST
            // The parameters go as one JSON object, e.g.
            // {"gptId":"g1","errType":"t","errDes":"d"}, in insertion order.
            jsonParams = GsonUtils.toJson(mapOf("gptId" to gptId, "errType" to errType, "errDes" to errDes))
        }
    }

    /** 网页对话保活上报,页面已销毁时不再上报 */
    suspend fun headerUp(owner: LifecycleOwner, gptId: String): Response<RequestBase<Any>?>? {
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return null
        return requestAwait<Any> {
            NetConfig.appConfig(this)
            url = NetApi.getRealApi(NetApi.headerUp)
            method = Method.POST
            // The only field sent is gptId, e.g. {"gptId":"g1"}.
            jsonParams = GsonUtils.toJson(mapOf("gptId" to gptId))
        }
    }
}
