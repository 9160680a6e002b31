/*
 * Resolves a tracking device ID and a channel/version pair, preferring values cached in UserConfig
 * and falling back to Tracking and HumeSDK. A cached device ID is used only when it is non-empty
 * and not "unknown" in any letter case. Only the callback form saves a newly fetched valid ID, and
 * it can delay the fetch by five seconds on the main thread. The channel pair is fetched while
 * jlChannel is empty and otherwise read from UserConfig.
 */
package com.briverio.nativeapp.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.hume.readapk.HumeSDK
import com.dx.common.utils.UserConfig
import com.dx.common.utils.logd
import com.dx.common.utils.loge
import com.reyun.tracking.sdk.Tracking
import kotlin.jvm.JvmStatic

object ChatAIUtils {
    /**
     * 同步获取热云设备ID
     */
    @JvmStatic
    fun getTkDeviceId(): String {
        var tkDeviceId: String = UserConfig.tkDeviceId
        if (tkDeviceId.isNotEmpty() && tkDeviceId.lowercase() != "unknown") {
            return tkDeviceId
        }
        // This synchronous path never writes back to UserConfig, and it may return an empty or
        // "unknown" value.
        tkDeviceId = Tracking.getDeviceId()
        logd("getTkDeviceId sync Tracking.getDeviceId:$tkDeviceId", "cbb")
        return tkDeviceId
    }

    /**
     * 获取热云设备ID
     */
    fun getTkDeviceId(
        way: Int? = 0,
        response: (deviceId: String) -> Unit
    ) {
        var tkDeviceId: String = UserConfig.tkDeviceId
        logd("getTkDeviceId UserConfig.tkDeviceId:$tkDeviceId way:$way", "cbb")
        if ((tkDeviceId.isNotEmpty() && tkDeviceId.lowercase() != "unknown")) {
            response(tkDeviceId)
            return
        }
        // Any other way, including null, returns without ever calling response.
        when (way) {
            0 -> {
                tkDeviceId = Tracking.getDeviceId()
                if (tkDeviceId.isNotEmpty() && tkDeviceId.lowercase() != "unknown") {
                    UserConfig.tkDeviceId = tkDeviceId
                    logd("getTkDeviceId set UserConfig.tkDeviceId:$tkDeviceId", "cbb")
                }
                // The fetched value is passed on even when invalid (for example "UNKNOWN"); it is
                // just not cached.
                response(tkDeviceId)
            }

            1 -> {
                // With way 1, response fires later on the main thread, after the 5000 ms delay,
                // not before this method returns.
                Handler(Looper.getMainLooper()).postDelayed({
                    tkDeviceId = Tracking.getDeviceId()
                    logd("getTkDeviceId Tracking.getDeviceId:$tkDeviceId", "cbb")
                    if (tkDeviceId.isNotEmpty() && tkDeviceId.lowercase() != "unknown") {
                        UserConfig.tkDeviceId = tkDeviceId
                        logd("getTkDeviceId set UserConfig.tkDeviceId:$tkDeviceId", "cbb")
                    }
                    response(tkDeviceId)
                }, 5000)
            }
        }
    }

    /**
     * 分包获取 Channel、Version
     */
    fun getJLChannel(context: Context): Pair<String, String> {
        // Only jlChannel decides whether to refetch; if HumeSDK returns an empty channel, the next
        // call fetches both values again.
        if (UserConfig.jlChannel.isEmpty()) {
            val channel = HumeSDK.getChannel(context)//获取渠道号
            UserConfig.jlChannel = channel
            val version = HumeSDK.getVersion()//获取版本号
            UserConfig.jlVersion = version
        }
        loge("分包 Channel:${UserConfig.jlChannel}  版本:${UserConfig.jlVersion} ", ">>>>")
        return Pair(UserConfig.jlChannel, UserConfig.jlVersion)
    }

}
