package com.dx.common.net

/**
 * 网络访问请求中的选项和标志
 */
object HttpOptions {
    /**
     * header中的参数，用于标识是否传递假数据
     */
    const val TestData = "::tset-data"
}
