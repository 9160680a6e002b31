/*
 * Drives the native login activity under Robolectric against the test server: it types into the
 * phone and code fields, taps by text or id, and reads toasts, the countdown label and started
 * activities. Login taps go through tapLogin, which waits past the 500 ms guard and then runs the
 * looper, so each tap reaches the page. Network answers arrive on background threads and are
 * polled with Screen.waitFor. Timers such as the countdown and the guide delay are moved forward
 * with Screen.idle on the looper clock.
 */
package com.briverio.nativeapp

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.briverio.common.R
import com.dx.common.utils.UserConfig
import com.dx.common.utils.media.GuideMediaPlayUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The login page's code request, login, input checks and two-step guide. */
class LoginTest : AppTest() {

    private val phone = "13800138000"
    private val step1 = "输入手机号，点击获取验证码"
    private val step2 = "输入验证码，勾选同意协议后登录"
    /**
     * Read through the shadow application, so each test can check which activity the page started.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * setup() carries the activity through create, start and resume, so the page is laid out
     * before the first tap.
     */
    private fun launch() = Robolectric.buildActivity(NativeLoginActivity::class.java).setup()

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * The text of the get-code button, which also carries the countdown label while it runs.
     */
    private fun View.button() = findViewById<TextView>(R.id.tvGetVerify).text.toString()

    /** Taps "登录" as a user would, apart from the last tap by more than the double-click guard. */
    private fun View.tapLogin() {
        // This is a real sleep, not Screen.idle, so wall-clock time moves on as well as the looper
        // clock.
        Thread.sleep(510)
        findViewById<View>(R.id.llLoginBtn).performClick()
        Screen.idle()
    }

    @Test
    fun codeThenLoginSavesTokenAndOpensMain() {
        val page = launch().get()
        val root = page.window.decorView
        root.type(R.id.etPhone, phone)
        Screen.click("获取验证码")
        Screen.waitFor { root.button().endsWith("s后重新获取") }
        // The label shows the seconds left; "58s后重新获取" parses to 58. The 55..60 range allows for
        // seconds that pass while waitFor polls.
        assertTrue(root.button().removeSuffix("s后重新获取").toInt() in 55..60)
        // Uses the code the server holds for this phone, so the login must succeed.
        root.type(R.id.etVerifyCode, server.codeFor(phone)!!)
        root.findViewById<View>(R.id.llAgreeProtocol).performClick()
        root.tapLogin()
        // Login runs in the background, so the test polls until an activity start is recorded.
        Screen.waitFor { app.peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals(phone, server.phoneOf(UserConfig.token))
        assertTrue(page.isFinishing)
    }

    @Test
    fun getCodeChecksPhoneAndShowsRefusalAfterCountdown() {
        val root = launch().get().window.decorView
        Screen.click("获取验证码")
        assertEquals("请输入手机号", lastToast())
        root.type(R.id.etPhone, "12800138000")
        Screen.click("获取验证码")
        assertEquals("请输入正确的手机号", lastToast())
        root.type(R.id.etPhone, phone)
        Screen.click("获取验证码")
        Screen.waitFor { root.button().endsWith("s后重新获取") }
        // The countdown ends after 60 s; the server still refuses a new code within its interval.
        Screen.idle(60_000)
        // After the 60 s countdown, the button shows its plain label again.
        assertEquals("获取验证码", root.button())
        Screen.click("获取验证码")
        Screen.waitFor { lastToast() == "验证码已发送，请稍后再试" }
        Screen.idle(1000)
        // A refused request leaves the button without a new countdown, even 1 s after the toast.
        assertEquals("获取验证码", root.button())
    }

    @Test
    fun loginChecksConsentFieldsAndServerRefusal() {
        val root = launch().get().window.decorView
        root.tapLogin()
        assertEquals("请仔细阅读用户协议和隐私政策并勾选", lastToast())
        // A second tap within 500 ms is ignored.
        root.findViewById<View>(R.id.llLoginBtn).performClick()
        // Only the consent toast from the first tap was shown, so the immediate second click added
        // none.
        assertEquals(1, ShadowToast.shownToastCount())
        root.findViewById<View>(R.id.llAgreeProtocol).performClick()
        root.tapLogin()
        assertEquals("请输入手机号", lastToast())
        // Ten digits, so the page rejects the number as badly formed.
        root.type(R.id.etPhone, "1380013800")
        root.tapLogin()
        assertEquals("请输入正确的手机号", lastToast())
        root.type(R.id.etPhone, phone)
        root.tapLogin()
        assertEquals("请输入验证码", lastToast())
        // Three digits fail the local code check; the four-digit "1234" below passes it and is
        // refused only by the server.
        root.type(R.id.etVerifyCode, "123")
        root.tapLogin()
        assertEquals("请输入正确的验证码", lastToast())
        root.type(R.id.etVerifyCode, "1234")
        root.tapLogin()
        Screen.waitFor { lastToast() == "验证码错误" }
        assertFalse(UserConfig.isLogin())
        assertNull(app.peekNextStartedActivity())
    }

    @Test
    fun guideShowsOnEarlyLaunchesUntilItsSecondStep() {
        var page = launch()
        // On the looper clock the guide is still absent at 299 ms and appears at 300 ms.
        Screen.idle(299)
        assertFalse(step1 in Screen.texts())
        Screen.idle(1)
        assertTrue(step1 in Screen.texts())
        assertTrue(GuideMediaPlayUtil.mediaPlayerHolder!!.isPlaying())
        // Pausing the page stops the guide's audio.
        page.pause()
        assertFalse(GuideMediaPlayUtil.mediaPlayerHolder!!.isPlaying())
        page.stop().destroy()
        // Only step 1 was seen: shown again, and a tap on it goes on to step 2.
        page = launch()
        Screen.idle(300)
        page.get().findViewById<View>(R.id.cl_guide_login1).performClick()
        Screen.idle()
        // Only the second step is on screen after the tap; the first one is gone.
        assertEquals(listOf(step2), Screen.texts().filter { it == step1 || it == step2 })
        page.pause().stop().destroy()
        launch()
        Screen.idle(1000)
        // Once the second step has been seen, a third launch shows neither step, even after 1 s.
        assertTrue(Screen.texts().none { it == step1 || it == step2 })
    }
}
