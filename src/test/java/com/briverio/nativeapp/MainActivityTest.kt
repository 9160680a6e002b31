/*
 * Opens the main activity with a chosen global window type and "type" extra, then checks its tab
 * pages, the floating share button and how it handles a refused token or a stopped server. The
 * top-level openMain, page and tap helpers are also used by the search tests. The tap helper finds
 * the text the way Screen.click does, then climbs to the nearest ancestor that has a click
 * listener. Each test signs in first unless it is testing a refused token.
 */
package com.briverio.nativeapp

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.briverio.nativeapp.app.App
import com.briverio.nativeapp.page.main.MainMineFragment
import com.briverio.nativeapp.page.main.MainSearchFragment
import com.briverio.nativeapp.page.main.MainSearchWebFragment
import com.dx.common.bean.GlobalConfig
import com.dx.common.utils.UserConfig
import com.lzf.easyfloat.EasyFloat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Opens the main page as the launcher does, with the global config's [windowType] and the "type" extra if given. */
fun openMain(windowType: Int = 0, type: Int? = null): ActivityController<MainActivity> {
    // Set before the activity is built, so the page reads this window type when it is created.
    App.globalConfig = GlobalConfig(windowType)
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
    // The extra is added only when a type is given, which lets a test cover the case with no
    // extra.
    type?.let { intent.putExtra("type", it) }
    // Idling runs the work the page posted during setup before the caller inspects it.
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { Screen.idle() }
}

/** The page of the main page's tab [index]. */
fun MainActivity.page(index: Int): Fragment =
    (findViewById<ViewPager>(R.id.viewPager).adapter as FragmentStatePagerAdapter).getItem(index)

/** Taps the top-most shown text [text] as a finger would: the nearest view that takes clicks gets it. */
fun tap(text: String) {
    // Views are listed window by window, depth first, so the last match lies in the top-most
    // window.
    var view: View = Screen.roots().flatMap { Screen.views(it) }
        .last { it is android.widget.TextView && it.isShown && it.text.toString() == text }
    // Text views inside tab items often have no listener of their own, so the click goes to the
    // nearest ancestor that has one.
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
    Screen.idle()
}

class MainActivityTest : AppTest() {

    @Test
    fun mainPage() {
        val phone = "13900139000"
        signIn(phone)
        val main = openMain().get()
        // The share URL is filled only once the user info request answers, so its value marks that
        // the page has loaded.
        Screen.waitFor { UserConfig.shareUrl.isNotEmpty() }
        assertEquals(phone, UserConfig.phone)
        assertEquals(server.url + "share/1", UserConfig.shareUrl)
        assertTrue(Screen.texts().containsAll(listOf("AI问答", "我的")))
        assertTrue(main.page(0) is MainSearchFragment)
        assertTrue(main.page(1) is MainMineFragment)
        // Tapping the floating button's share icon should open the poster with its save button.
        EasyFloat.getFloatView("ShareTag")!!.findViewById<View>(R.id.ivShare).performClick()
        Screen.idle(500)
        assertTrue("保存图片" in Screen.texts())
    }

    @Test
    fun chatPageByTypeAndWindowType() {
        signIn()
        // Window type 1 with no extra gives the web chat page; the same window type with "type" 0
        // gives the native one.
        for ((windowType, type, page) in listOf(
            Triple(1, null, MainSearchWebFragment::class.java),
            Triple(1, 0, MainSearchFragment::class.java))) {
            val main = openMain(windowType, type)
            assertEquals(page, main.get().page(0).javaClass)
            assertEquals(MainMineFragment::class.java, main.get().page(1).javaClass)
            // Each activity is torn down before the next loop, so the float view and started
            // activities do not carry over.
            main.pause().stop().destroy()
        }
    }

    @Test
    fun shareButtonFollowsTabsAndLeavesWithThePage() {
        signIn()
        val main = openMain()
        val button = EasyFloat.getFloatView("ShareTag")!!
        tap("我的")
        assertEquals(1, main.get().findViewById<ViewPager>(R.id.viewPager).currentItem)
        // The share button is hidden on the mine tab and shown again on the chat tab.
        assertEquals(View.GONE, button.visibility)
        tap("AI问答")
        assertEquals(0, main.get().findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals(View.VISIBLE, button.visibility)
        main.pause().stop().destroy()
        // Destroying the page also removes the floating button.
        assertNull(EasyFloat.getFloatView("ShareTag"))
    }

    @Test
    fun refusedTokenGoesToLoginAndNetworkErrorIsTold() {
        UserConfig.token = "bad"
        val main = openMain().get()
        Screen.waitFor { main.isFinishing }
        assertEquals("登录已失效，请重新登录", lastToast())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity consumes the recorded start, so a later read returns only starts
        // made after this one.
        assertEquals(NativeLoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // Every request of the page is refused; the login page still opens once.
        val answered = System.currentTimeMillis() + 1000
        Screen.waitFor { System.currentTimeMillis() > answered }
        // After a further second of real time with the looper running, no second login page has
        // been started.
        assertNull(app.nextStartedActivity)

        signIn()
        server.stop()
        openMain()
        Screen.waitFor { lastToast() == "您的网络不给力，请稍后再试" }
        // With the server down, the user info never arrives and the phone stays empty.
        assertEquals("", UserConfig.phone)
    }
}
