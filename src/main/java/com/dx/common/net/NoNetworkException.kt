/*
 * Exception that check throws before a request when the device has no connected network.
 */
package com.dx.common.net

import android.content.Context
import android.net.ConnectivityManager
import com.briverio.common.base.BaseApp

/**
 * 设备当前没有可用网络,请求不会发出
 */
class NoNetworkException : Exception("当前网络不可用") {
    companion object {
        /** 没有可用网络时抛出NoNetworkException */
        fun check() {
            val manager =
                BaseApp.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null active network counts as offline, and so does one that is present but not
            // connected.
            if (manager.activeNetworkInfo?.isConnected != true) throw NoNetworkException()
        }
    }
}
