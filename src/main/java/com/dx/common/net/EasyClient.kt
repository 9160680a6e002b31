package com.dx.common.net

import com.google.gson.reflect.TypeToken
import retrofit2.Response

inline fun <reified T> request(
    noinline preBlock: (EasyClient<T>.() -> Unit) = {
    },
    noinline options: (EasyClient<T>.() -> Unit) = {},
    block: (EasyClient<T>.() -> Unit)
) {
    val request = EasyClient<T>().apply {
        // The anonymous TypeToken subclass keeps the full generic type of T, which needs reified
        // T.
        initTypeToken(object : TypeToken<T>() {})
        preBlock()
        // options runs after block, so its settings are applied last.
        block()
        options()
    }
    request.asyn()
}

suspend inline fun <reified T> requestAwait(
    noinline preBlock: (EasyClient<T>.() -> Unit) = {
    },
    noinline options: (EasyClient<T>.() -> Unit) = {},
    block: (EasyClient<T>.() -> Unit)
): Response<T> {
    val request = EasyClient<T>().apply {
        // Same setup order as request: token, preBlock, block, then options.
        initTypeToken(object : TypeToken<T>() {})
        preBlock()
        block()
        options()
    }

    // Suspends the caller until the response is returned.
    return request.sync()
}
