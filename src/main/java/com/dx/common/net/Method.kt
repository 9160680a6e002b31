/*
 * Enumerates the HTTP verbs a request can use.
 */
package com.dx.common.net

/**
 * 请求类型
 */
enum class Method {
    GET, POST, DELETE, PUT, PATCH
}
