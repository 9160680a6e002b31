package com.briverio.common.base

import android.app.Application
import com.dx.common.utils.picture.LibPicture
import com.umeng.commonsdk.UMConfigure

/**
 * Application base: keeps the instance for code with no context at hand and sets up the shared
 * libraries. Analytics waits for the user's consent, see lazyConfigUmeng.
 */
open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before any library setup, so code reached from init can already use
        // BaseApp.application; reading it earlier throws UninitializedPropertyAccessException.
        application = this
        LibPicture.init(this)
    }

    /**
     * Starts Umeng analytics. Called once the user has agreed to the protocol, so nothing is
     * collected before consent.
     */
    fun lazyConfigUmeng(key: String, channel: String) {
        UMConfigure.preInit(this, key, channel)
        // The empty last argument is the push secret; key and channel must match those passed to
        // preInit.
        UMConfigure.init(this, key, channel, UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    companion object {
        @JvmStatic
        lateinit var application: BaseApp
    }
}
