/*
 * Checks the mine tab: the shown phone, logout, account cancellation, the agreement and share
 * entries and the about page. openMine signs in, stores device and channel values, opens the main
 * page with "type" 0, waits for the user info and switches to the tab by clicking the bottom bar
 * item. confirmAndLeave checks what logout and cancellation must leave: an empty token and phone,
 * the stored device and channel values unchanged, the main page finishing and the login page
 * started. started() consumes each recorded activity start, so each check sees only the newest
 * one.
 */
package com.briverio.nativeapp

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.briverio.common.ProtocolWebActivity
import com.dx.common.utils.AllConfig
import com.dx.common.utils.UserConfig
import com.dx.common.widget.OneBottomNavigationBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mine page (second tab of the main page). */
class MineTest : AppTest() {

    private val phone = "13800138000"

    /** Signs in, opens the main page (native chat, "type" 0) once the user info is saved, and shows the mine tab. */
    private fun openMine(): MainActivity {
        signIn(phone)
        // These four values must survive logout and cancellation; confirmAndLeave compares against
        // them.
        UserConfig.locDeviceInfo = "device-1"
        UserConfig.trackingKey = "track-1"
        UserConfig.jlChannel = "channel-1"
        UserConfig.jlVersion = "7"
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("type", 0)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Waits until the user info request has stored the phone.
        Screen.waitFor { UserConfig.phone == phone }
        // Only the label inside the bottom navigation bar counts, and the click goes to its
        // parent, the tab item.
        Screen.views().first { it is TextView && it.text == "我的" && it.parent.parent is OneBottomNavigationBar }
            .let { (it.parent as View).performClick() }
        Screen.idle()
        return main
    }

    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Taps [entry] and confirms: local data cleared but device and channel, main page closed, login page. */
    private fun confirmAndLeave(entry: String, main: MainActivity) {
        Screen.click(entry)
        Screen.click("确定")
        Screen.waitFor { main.isFinishing }
        assertEquals(NativeLoginActivity::class.java.name, started()!!.component!!.className)
        assertEquals("", UserConfig.token)
        assertEquals("", UserConfig.phone)
        assertEquals(listOf("device-1", "track-1", "channel-1", "7"),
            listOf(UserConfig.locDeviceInfo, UserConfig.trackingKey, UserConfig.jlChannel, UserConfig.jlVersion))
    }

    @Test
    fun showsPhoneAndLogsOut() {
        val main = openMine()
        val token = UserConfig.token
        assertEquals(phone, (Screen.views().first { it.id == R.id.tvId } as TextView).text.toString())
        confirmAndLeave("退出登录", main)
        // After logout the server no longer maps the old token to a phone.
        assertNull(server.phoneOf(token))
    }

    @Test
    fun entriesOpenTheirPages() {
        openMine()
        Screen.click("用户协议")
        // The agreement page opens in ProtocolWebActivity and gets its address through the "url"
        // extra.
        assertEquals(AllConfig.HTML_YHXY, started()!!.also {
            assertEquals(ProtocolWebActivity::class.java.name, it.component!!.className)
        }.getStringExtra("url"))
        Screen.click("隐私政策")
        assertEquals(AllConfig.HTML_YSXY, started()!!.getStringExtra("url"))
        // The mine page shows no third-party SDK list entry.
        assertFalse("第三方SDK列表" in Screen.texts())
        Screen.click("分享给好友")
        assertTrue("扫码下载，和AI聊聊" in Screen.texts())
        Screen.click("取消")
        Screen.click("关于我们")
        // The about entry only starts an activity, so Screen.open builds it to check the app name
        // and version text.
        Screen.open()
        assertTrue(Screen.texts().containsAll(listOf(RuntimeEnvironment.getApplication().getString(R.string.app_name), "V1.0")))
    }

    @Test
    fun cancellationOnlyAfterConfirmRemovesTheAccount() {
        val main = openMine()
        val token = UserConfig.token
        Screen.click("注销账号")
        Screen.click("取消")
        Screen.idle(500)
        // After the cancel tap and 500 ms, the dialog's cancel button is gone.
        assertFalse("取消" in Screen.texts())
        // Cancelling the dialog leaves the account on the server.
        assertEquals(phone, server.phoneOf(token))
        confirmAndLeave("注销账号", main)
        assertNull(server.phoneOf(token))
    }

    @Test
    fun refusalAndNetworkErrorKeepTheSession() {
        openMine()
        val token = UserConfig.token
        // The server now refuses cancellation, so the session and token must stay as they are.
        server.cancellationOpen = false
        Screen.click("注销账号")
        Screen.click("确定")
        Screen.waitFor { lastToast() == "账号暂不能注销" }
        assertEquals(token, UserConfig.token)
        assertNull(started())
        // With the server down, logout fails with the network toast and the session is kept.
        server.stop()
        Screen.click("退出登录")
        Screen.click("确定")
        Screen.waitFor { lastToast() == "您的网络不给力，请稍后再试" }
        assertEquals(token, UserConfig.token)
        assertNull(started())
    }
}
