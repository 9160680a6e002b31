/*
 * Robolectric tests that launch the splash activity and walk through it by tapping visible texts.
 * The system's permission request shows up as a separate activity. The test takes it from
 * Screen.open and answers it by calling onRequestPermissionsResult by hand, with the request's own
 * code and permissions. What the first launch records, such as the agreement and the guide,
 * carries over to a later launch in the same test, which the last test relies on.
 */
package com.briverio.nativeapp

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.View
import com.briverio.common.R
import com.briverio.nativeapp.app.App
import com.dx.common.bean.GlobalConfig
import com.dx.common.utils.media.GuideMediaPlayUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher's protocol, permission, guide and next-page steps. */
class SplashTest : AppTest() {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * setup takes the activity through create, start and resume before the looper is idled.
     */
    private fun launch(): Activity = Robolectric.buildActivity(NativeSplashActivity::class.java).setup().get()
        .also { Screen.idle() }

    @Test
    fun firstLaunchAgreeAllowThenEnterOpensLogin() {
        server.windowType = 1
        // Starting from a config of 0 makes the later wait on windowType pass only once the launch
        // has taken 1 from the server.
        App.globalConfig = GlobalConfig(0)
        val splash = launch()
        assertTrue(Screen.texts().contains("用户协议和隐私政策"))
        Screen.click("同意")
        assertTrue(Screen.texts().contains("AI助手需要申请以下权限"))
        Screen.click("我知道了")
        // The system's phone-state request: the user allows it.
        val request = Screen.open()!!
        val asked = shadowOf(request).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), asked.requestedPermissions.toList())
        // Grants first and then reports the grant, as the system would.
        app.grantPermissions(Manifest.permission.READ_PHONE_STATE)
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        Screen.waitFor { "立即进入" in Screen.texts() && App.globalConfig.windowType == 1 }
        // The one-time guide over the button, with its audio.
        assertTrue(Screen.texts().contains("欢迎使用，点击“立即进入”登录"))
        assertTrue(GuideMediaPlayUtil.mediaPlayerHolder!!.isPlaying())
        // The guide overlay is tapped away before the enter button; the guide's audio must stop
        // once the login page opens.
        splash.findViewById<View>(R.id.cl_guide_splash).performClick()
        Screen.click("立即进入")
        assertEquals(NativeLoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        assertFalse(GuideMediaPlayUtil.mediaPlayerHolder!!.isPlaying())
    }

    @Test
    fun deniedOnceBeforeStillAsksTheSystemThenGoesOn() {
        // The library asks for a rationale first; the request then goes on to the system.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true)
        // With a rationale due, the test still expects a system request; its denial finishes that
        // request, and the splash still reaches the enter button.
        launch()
        Screen.click("同意")
        Screen.click("我知道了")
        val request = Screen.open()!!
        val asked = shadowOf(request).lastRequestedPermission
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(request.isFinishing)
        Screen.waitFor { "立即进入" in Screen.texts() }
    }

    @Test
    fun disagreeOffersSecondPopupAgreeThereGoesOnToMainWhenLoggedIn() {
        // Signed in and with the permission already granted, so no hint or request follows the
        // agreement.
        signIn()
        app.grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val splash = launch()
        Screen.click("不同意")
        assertTrue(Screen.texts().contains("不同意并退出"))
        // The main page must open between 0.9 and 1.1 s after the tap: nothing has started at
        // tapped + 900 ms, and it has started 200 ms later.
        val tapped = SystemClock.uptimeMillis()
        Screen.click("同意并继续")
        // Logged in: no button, the main page one second after the tap.
        Screen.idle(tapped + 900 - SystemClock.uptimeMillis())
        assertFalse("立即进入" in Screen.texts())
        assertNull(app.peekNextStartedActivity())
        Screen.idle(200)
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun closedPermissionHintGoesOnAndLaterLaunchesSkipPopupsAndGuide() {
        val first = launch()
        Screen.click("同意")
        // Closing the hint skips the system request.
        Screen.views().first { it.id == R.id.iv_close }.performClick()
        Screen.idle()
        assertNull(app.peekNextStartedActivity())
        assertTrue(Screen.texts().containsAll(listOf("立即进入", "欢迎使用，点击“立即进入”登录")))
        // A second launch after the first one agreed shows no popups and no guide: the screen
        // holds exactly these three texts.
        first.finish()
        launch()
        assertEquals(listOf("AI助手", "智能问答，有问必答", "立即进入"), Screen.texts())
    }
}
