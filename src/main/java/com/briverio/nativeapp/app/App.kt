package com.briverio.nativeapp.app

import com.dx.common.bean.GlobalConfig
import com.briverio.common.base.BaseApp

/**
 * The application. globalConfig holds the server's switches, fetched by the launcher before the
 * main page opens.
 */
class App : BaseApp() {

    /**
     * Process-wide; after a process restart it is back at the default until fetched again.
     */
    companion object {
        /**
         * windowType 0 (the native chat page) until the server answers.
         */
        var globalConfig: GlobalConfig = GlobalConfig(0)
    }
}
