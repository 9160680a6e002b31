package com.dx.common.utils

import com.briverio.common.base.BaseApp
import com.dx.common.network.NetApi

/**
 * 应用配置
 */
object AllConfig {
    /** 友盟AppKey,未配置时为空 */
    var umKey = ""

    /** 包名,作为统计渠道 */
    val packageName: String
        get() = BaseApp.application.packageName

    /** 服务端数据加密(AES-256)使用的密钥,需与服务端一致 */
    var aesKey = "5d0c3a9e71b24f68a1e7c4b90d2f6e83"

    /** 用户协议 */
    val HTML_YHXY: String
        get() = NetApi.getRealApi(NetApi.htmlYhxy)

    /** 隐私政策 */
    val HTML_YSXY: String
        get() = NetApi.getRealApi(NetApi.htmlYsxy)
}
