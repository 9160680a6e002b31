package com.dx.common.net

/**
 * 请求结果的基类
 */
data class RequestBase<D>(
    val code: Int,
    val message: String,
    val data: D
)
