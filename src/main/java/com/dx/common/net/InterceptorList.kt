/*
 * Gathers OkHttp interceptors into data through operators usable inside the class's scope.
 */
package com.dx.common.net

import okhttp3.Interceptor

class InterceptorList(val data:ArrayList<Interceptor> = arrayListOf()) {

    /**
     * The string receiver is discarded; only the interceptor is stored.
     */
    infix fun String.to(interceptor: Interceptor){
        data.add(interceptor)
    }

    operator fun Interceptor.unaryPlus(){
        data.add(this)
    }

    fun clear(){
        data.clear()
    }
}
