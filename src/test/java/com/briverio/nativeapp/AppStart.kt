package com.briverio.nativeapp

import android.Manifest
import com.briverio.stub.StubServer
import com.dx.common.network.NetApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README: `mvn test -Dtest=AppStart`): the stub backend on 127.0.0.1:8765 and the
 * launcher in Robolectric, the app's host here. The host only launches, taps like a user, prints
 * what each screen shows and writes its screenshot under target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // Fixed port 8765, the address the start instructions name.
        val server = StubServer(8765).start()
        NetApi.baseUrl = server.url
        Screen.playClips()
        Robolectric.buildActivity(NativeSplashActivity::class.java).setup()
        show("1-launch")
        Screen.click("同意")
        show("2-permission-hint")
        // The user allows the system's phone-state request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        Screen.click("我知道了")
        // The enter button appears only after asynchronous start-up work, so this waits instead of
        // idling a fixed time.
        Screen.waitFor { "立即进入" in Screen.texts() }
        show("3-enter")
        Screen.click("立即进入")
        Screen.open()
        Screen.idle(500)
        show("4-login")
        val phone = "13800138000"
        Screen.views().filterIsInstance<android.widget.EditText>().first().setText(phone)
        Screen.click("获取验证码")
        // The stub records a code only once the request reaches it, so this proves the tap went
        // out over the network.
        Screen.waitFor { server.codeFor(phone) != null }
        show("5-code-sent")
        server.stop()
    }

    private fun show(name: String) {
        // Lets pending layout and posted work run before the texts and screenshot are taken.
        Screen.idle(100)
        println("== $name: ${Screen.texts()}")
        Screen.screenshot(File("target/start/$name.png"))
    }
}
