package com.dx.common.net

/**
 * 传入cache时本地缓存的使用方式
 */
enum class UseCacheType {
    //先返回缓存,再请求网络
    CACHE_NET,
    //只返回缓存,缓存有效时不再请求网络
    ONLY_CACHE,
    //优先返回缓存,之后同CACHE_NET仍请求网络
    CACHE_FIRST
}
