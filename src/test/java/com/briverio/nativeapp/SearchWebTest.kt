/*
 * Robolectric tests of the web chat form of the main page, opened with window type 1, driven
 * through the object the page registers as "AndroidApi" and through its web view client. They
 * check the screen and what reaches the stub server. Each test signs in before load, and load must
 * run before api, page or overlayShown are used, since they read the fields it sets. A second load
 * in one test points main, page and wb at the new page, and closePages tears down every page still
 * alive.
 */
package com.briverio.nativeapp

import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.briverio.nativeapp.page.main.MainSearchFragment
import com.briverio.nativeapp.page.main.MainSearchWebFragment
import com.briverio.stub.StubServer
import com.dx.common.utils.UserConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.reflect.Proxy
import kotlin.concurrent.thread

class SearchWebTest : AppTest() {

    private val phone = "13700137000"
    /**
     * Holds every page a test opened, including the first one when a test loads twice.
     */
    private val opened = ArrayList<ActivityController<MainActivity>>()
    private lateinit var main: MainActivity
    private lateinit var page: MainSearchWebFragment
    private lateinit var wb: WebView
    /**
     * Looked up on each read from the current web view, so it follows wb after a second load; the
     * cast fails if nothing is registered under that name.
     */
    private val api get() = shadowOf(wb).getJavascriptInterface("AndroidApi") as MainSearchWebFragment.JsObject
    private val mask = "正在连接，请稍候…"

    /** Opens the main page with the web chat page and waits until the chat page is loaded. */
    private fun load() {
        opened += openMain(windowType = 1)
        main = opened.last().get()
        page = main.page(0) as MainSearchWebFragment
        wb = page.requireView().findViewById(R.id.wb)
        Screen.waitFor { shadowOf(wb).lastLoadedUrl == "https://chat.openai.com/chat" }
    }

    /** Runs [call] as the page's scripts do: on the web view's own thread. */
    private fun fromPage(call: () -> Unit) {
        // The join makes the call finish before Screen.idle, so what it posts to the UI thread is
        // handled before the caller's asserts.
        thread { call() }.join()
        Screen.idle()
    }

    private fun overlayShown() = page.requireView().findViewById<View>(R.id.over_layout).isShown

    @After
    fun closePages() {
        // Skips pages a test destroyed itself, as the keep-alive test does.
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    @Test
    fun webChat() {
        signIn(phone)
        load()
        assertTrue(wb.settings.javaScriptEnabled && wb.settings.domStorageEnabled)
        assertTrue(mask in Screen.texts())
        fromPage { api.intoMain() }
        assertFalse(mask in Screen.texts())

        // An error from the page becomes a report carrying the phone, the model "gpt-1" and the
        // two strings, and shows the error overlay.
        fromPage { api.showErrorDialog("busy", "busy") }
        Screen.waitFor { server.errorReports.isNotEmpty() }
        assertEquals(StubServer.ErrorReport(phone, "gpt-1", "busy", "busy"), server.errorReports[0])
        assertTrue(overlayShown())
        // This reload button leaves the web page: the activity finishes, and a native main page
        // with type 0 and the native search fragment opens in its place.
        page.requireView().findViewById<View>(R.id.ivReLoad).performClick()
        assertTrue(main.isFinishing)
        val native = Screen.open() as MainActivity
        assertEquals(0, native.intent.getIntExtra("type", 1))
        assertTrue(native.page(0) is MainSearchFragment)
    }

    @Test
    fun webClientSignsInScriptsEachPageAndReportsLoadErrors() {
        signIn(phone)
        load()
        val client = shadowOf(wb).webViewClient
        val email by UserConfig.userPreference("email", "")
        val pass by UserConfig.userPreference("pass", "")
        assertEquals("$phone@chat.stub", email)
        var proceeded: Pair<String, String>? = null
        var cancelled = false
        val handler = object : HttpAuthHandler() {
            override fun proceed(username: String, password: String) {
                proceeded = username to password
            }

            override fun cancel() {
                cancelled = true
            }
        }
        client.onReceivedHttpAuthRequest(wb, handler, "127.0.0.1", "proxy")
        assertEquals(phone to pass, proceeded)
        // Another server's challenge does not get the proxy account.
        proceeded = null
        client.onReceivedHttpAuthRequest(wb, handler, "example.com", "site")
        assertEquals(null to true, proceeded to cancelled)

        val loaded = ArrayList<String>()
        val view = object : WebView(main) {
            override fun loadUrl(url: String) {
                loaded += url
            }
        }
        // For each sign-in or chat page, the first injected script must hold the mark and the
        // second must be exactly the change() call; for example, the password page gets pass as a
        // quoted JavaScript string.
        for ((url, mark) in listOf(
            "https://auth0.openai.com/authorize?client=1" to JSONObject.quote(email),
            "https://auth0.openai.com/u/login/identifier?state=1" to JSONObject.quote(email),
            "https://auth0.openai.com/u/login/password?state=1" to JSONObject.quote(pass),
            "https://chat.openai.com/auth/error" to "Looks like something went wrong",
            "https://chat.openai.com/auth/login" to "showErrorDialog(\"busy\"",
            "https://chat.openai.com/chat" to "intoMain()")) {
            loaded.clear()
            client.onPageFinished(view, url)
            assertEquals(url, listOf(true, "javascript:change();"), listOf(mark in loaded[0], loaded[1]))
        }
        loaded.clear()
        client.onPageFinished(view, "https://example.com/")
        assertEquals(emptyList<String>(), loaded)

        // Each method of this proxy returns the parsed Uri, which fits only getUrl.
        fun request(url: String) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java))
        { _, _, _ -> Uri.parse(url) } as WebResourceRequest
        // An error on another host's resource sets no error flag and shows no overlay; one on the
        // chat address does both, hides the mask and reports netError.
        client.onReceivedError(wb, request("https://cdn.example.com/app.js"), null)
        Screen.idle()
        assertFalse(api.getErrorFlag() || overlayShown())
        client.onReceivedError(wb, request("https://chat.openai.com/chat"), null)
        Screen.idle()
        assertTrue(api.getErrorFlag() && overlayShown())
        assertFalse(mask in Screen.texts())
        Screen.waitFor { server.errorReports.isNotEmpty() }
        assertEquals(MainSearchWebFragment.netError, server.errorReports[0].errType)
    }

    @Test
    fun reloadAfterAPageErrorLoadsTheChatAgain() {
        signIn(phone)
        load()
        fromPage { api.setFlag(true) }
        fromPage { api.dialogDismiss() }
        fromPage { api.showErrorDialog(MainSearchWebFragment.responseErr, "responseErr") }
        assertTrue(api.getErrorFlag() && overlayShown())
        fromPage { api.dialogShow(true) } // no mask over the error
        assertFalse(mask in Screen.texts())

        // Unlike ivReLoad, this button reloads in place: the activity stays, the overlay goes and
        // the mask comes back.
        page.requireView().findViewById<View>(R.id.ll_re_load).performClick()
        assertFalse(main.isFinishing || overlayShown())
        Screen.waitFor { mask in Screen.texts() }
        assertFalse(api.getErrorFlag() || api.getFlag())
    }

    @Test
    fun cookiesStayForTheSameAccountAndGoForAnother() {
        signIn(phone)
        var email by UserConfig.userPreference("email", "")
        var pass by UserConfig.userPreference("pass", "")
        val cookies = CookieManager.getInstance()
        email = "$phone@chat.stub"
        pass = "stale"
        cookies.setCookie("https://chat.openai.com", "s=1")
        load()
        assertEquals("s=1", cookies.getCookie("https://chat.openai.com"))
        assertFalse(shadowOf(wb).wasClearHistoryCalled())
        // The same account with a changed password: the new one is kept.
        assertTrue(pass.isNotEmpty() && pass != "stale")

        // Another saved account: the second load clears cookies and history and saves the current
        // phone's address.
        email = "old@chat.stub"
        load()
        assertTrue(cookies.getCookie("https://chat.openai.com").isNullOrEmpty())
        assertTrue(shadowOf(wb).wasClearHistoryCalled())
        assertEquals("$phone@chat.stub", email)
    }

    @Test
    fun keepAliveEveryIntervalWhileThePageLives() {
        server.keepLiveInterval = 1
        signIn(phone)
        load()
        // Timing starts at the first report, so two more at interval 1 must take at least 1500 ms.
        Screen.waitFor { server.headerUps.isNotEmpty() }
        val start = System.currentTimeMillis()
        Screen.waitFor { server.headerUps.size >= 3 }
        assertTrue(System.currentTimeMillis() - start >= 1500)
        assertEquals(StubServer.HeaderUp(phone, "gpt-1"), server.headerUps.last())

        // After the page is destroyed, at most one more report may arrive, allowing for one
        // already under way.
        opened.last().pause().stop().destroy()
        val count = server.headerUps.size
        Thread.sleep(2500)
        assertTrue(server.headerUps.size <= count + 1)
    }
}
