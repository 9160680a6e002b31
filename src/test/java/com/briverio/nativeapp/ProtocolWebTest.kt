/*
 * Follows the clickable links on the splash protocol popup, its follow-up popup and the login page
 * text, and checks which agreement URL each opened page loads. follow() invokes the ClickableSpan
 * over the phrase directly, builds the started activity with Screen.open and reads the WebView's
 * last loaded URL. It then finishes the page, so Screen.roots no longer lists it and content()
 * finds the popup again. The last test checks that back walks the WebView history before closing
 * the page.
 */
package com.briverio.nativeapp

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.briverio.common.ProtocolWebActivity
import com.briverio.common.R
import com.dx.common.utils.AllConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The protocol pages, opened from the links of the popups and the login text. */
class ProtocolWebTest : AppTest() {

    /** Taps the link [phrase] of [text]; returns the URL the page that opens loads. */
    private fun follow(text: TextView, phrase: String): String {
        // The last occurrence is used, so a phrase that appears more than once gives the final
        // link.
        val start = text.text.lastIndexOf(phrase)
        (text.text as Spanned).getSpans(start, start + phrase.length, ClickableSpan::class.java).single().onClick(text)
        Screen.idle()
        val page = Screen.open()!!
        assertTrue(page is ProtocolWebActivity)
        // Finishing here matters: Screen.roots skips finishing activities, so later lookups see
        // the popup again.
        return shadowOf(page.findViewById<WebView>(R.id.wb)).lastLoadedUrl.also { page.finish() }
    }

    /**
     * tv_content is looked up in the top-most window, which is the current popup.
     */
    private fun content() = Screen.views(Screen.roots().last()).first { it.id == R.id.tv_content } as TextView

    @Test
    fun agreementLinkOfProtocolPopupShowsAgreementPage() {
        Robolectric.buildActivity(NativeSplashActivity::class.java).setup()
        Screen.idle()
        // The agreement URL is built on the test server's address.
        assertEquals(server.url + "html/yhxy.html", AllConfig.HTML_YHXY)
        assertEquals(AllConfig.HTML_YHXY, follow(content(), "《用户协议》"))
    }

    @Test
    fun everyOtherLinkOpensItsPage() {
        Robolectric.buildActivity(NativeSplashActivity::class.java).setup()
        Screen.idle()
        assertEquals(AllConfig.HTML_YSXY, follow(content(), "《隐私政策》"))
        // Declining opens a second popup with the same two links.
        Screen.click("不同意")
        val sure = content()
        assertEquals(AllConfig.HTML_YHXY, follow(sure, "《用户协议》"))
        assertEquals(AllConfig.HTML_YSXY, follow(sure, "《隐私政策》"))
        // The login page's protocol text links to both agreements too.
        val login = Robolectric.buildActivity(NativeLoginActivity::class.java).setup().get()
        val text = login.findViewById<TextView>(R.id.tvProtocol)
        assertEquals(AllConfig.HTML_YHXY, follow(text, "《用户协议》"))
        assertEquals(AllConfig.HTML_YSXY, follow(text, "《隐私政策》"))
    }

    @Test
    fun backWalksPageHistoryThenCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ProtocolWebActivity::class.java)
            .putExtra("url", AllConfig.HTML_YHXY)
        val page = Robolectric.buildActivity(ProtocolWebActivity::class.java, intent).setup().get()
        val web = page.findViewById<WebView>(R.id.wb)
        // The user follows the page's link to the other agreement.
        shadowOf(web).pushEntryToHistory(AllConfig.HTML_YHXY)
        shadowOf(web).pushEntryToHistory(AllConfig.HTML_YSXY)
        page.onBackPressed()
        // The first back goes back in the WebView instead of closing the page.
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertEquals(AllConfig.HTML_YHXY, web.url)
        assertFalse(page.isFinishing)
        page.onBackPressed()
        // With no history left, back finishes the page.
        assertTrue(page.isFinishing)
    }
}
