package com.briverio.nativeapp

import android.content.Intent
import com.dx.common.network.NormalNet
import com.dx.common.utils.loge
import com.briverio.common.SplashActivity
import com.briverio.nativeapp.app.App
import com.briverio.nativeapp.utils.ChatAIUtils

/**
 * The launcher: the shared splash flow with this app's pages, channel, device id and global
 * config.
 */
class NativeSplashActivity : SplashActivity() {

    /**
     * Reads the channel and fetches the global config while the protocol and permission steps
     * run; on failure App.globalConfig keeps its default.
     */
    override fun initBaseInfo() {
        ChatAIUtils.getJLChannel(this)
        // The answer comes back asynchronously; a null config keeps the default windowType 0.
        NormalNet.globalConfig { config ->
            config?.let { App.globalConfig = it }
        }
    }

    /**
     * Runs after consent and the phone-state permission: reads and keeps the tracking device id.
     */
    override fun initPlugIn() {
        ChatAIUtils.getTkDeviceId { it.loge("tkDeviceId") }
    }

    override fun toMainPage() {
        // Only starts the next page; this activity is not finished here.
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun toLoginPage() {
        startActivity(Intent(this, NativeLoginActivity::class.java))
    }
}
