package com.dx.common.net

/**
 * 同一个唯一标识下的网络请求的处理方式
 */
enum class RequestType {
    //同一时间一个请求有效，后续发起的请求被拦截
    STOP_LATER,
    //同一时间一个请求有效
    STOP_BEFORE,
    //不处理
    NO_PROCESSING
}
