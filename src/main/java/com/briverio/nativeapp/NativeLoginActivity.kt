package com.briverio.nativeapp

import android.content.Intent
import com.briverio.common.LoginActivity

/**
 * Login page of this app; a successful login opens the main page.
 */
class NativeLoginActivity : LoginActivity() {

    override fun toMainPage() {
        // Only starts the main page; nothing here finishes this activity.
        startActivity(Intent(this, MainActivity::class.java))
    }
}
