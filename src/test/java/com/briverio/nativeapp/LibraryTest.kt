/*
 * Exercises library helpers from a host page: image loading and options, animations, text and time
 * conversion, device id and channel lookup, and the maintenance status view. Images are judged by
 * pixels of the bitmap shown, and the stub backend supplies an image URL.
 */
package com.briverio.nativeapp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.briverio.common.R
import com.briverio.nativeapp.utils.ChatAIUtils
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.dx.common.utils.UserConfig
import com.dx.common.utils.animal.rotationAnmian
import com.dx.common.utils.animal.showOrHidAlphaAnimation
import com.dx.common.utils.picture.ImageBuild
import com.dx.common.utils.picture.LibPicture
import com.dx.common.utils.picture.loadGif
import com.dx.common.utils.picture.loadUrl
import com.dx.common.utils.toColor
import com.dx.common.utils.toDateLong
import com.dx.common.utils.toTimeYmd
import com.dx.common.utils.toTimeYmdhms
import com.dx.common.utils.toUrlEncode
import com.dx.common.widget.statusMananger.StatusManager
import com.dx.common.widget.statusMananger.view.LoadMaintainedStatusView
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.util.TimeZone
import javax.imageio.ImageIO

/** Library helpers no page calls yet, each used as a page would. */
class LibraryTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * AboutUsActivity serves only as a host that can hold views.
     */
    private fun page(): Activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()

    /**
     * Adds a 100 by 100 view and idles so it is laid out before loading.
     */
    private fun imageView(page: Activity) =
        ImageView(page).also { page.addContentView(it, ViewGroup.LayoutParams(100, 100)); Screen.idle(100) }

    private fun Bitmap.center() = getPixel(width / 2, height / 2)

    /**
     * Null while the drawable is no BitmapDrawable, for example before loading ends.
     */
    private fun shown(view: ImageView) = (view.drawable as? BitmapDrawable)?.bitmap

    /** Has the stub draw an image for a prompt, as image generation does; returns its URL. */
    private fun stubImage(): String {
        // The token goes in a header on both calls; makeImg gives a promptId, and the answer for
        // it gives the image URL.
        server.answerDelayMs = 0
        val token = signIn()
        fun call(path: String, body: Map<String, Any?>) = Gson().fromJson(OkHttpClient().newCall(
            Request.Builder().url(server.url + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), Gson().toJson(body))).build()
        ).execute().body()!!.string(), Map::class.java)["data"] as Map<*, *>
        val id = call("ai/makeImg", mapOf("prompt" to "红"))["promptId"]
        return call("ai/answer", mapOf("promptId" to id))["text"] as String
    }

    @Test
    fun loadUrlShowsTheServersImageFromThePictureDomain() {
        val url = stubImage()
        // The expected centre pixel is decoded from the same URL directly, bypassing the loader.
        val expected = URL(url).openStream().use { BitmapFactory.decodeStream(it) }.center()
        LibPicture.init(app, server.url)
        val view = imageView(page())
        // Only a path is passed, so the image loads only if loadUrl prefixes the domain given to
        // init.
        view.loadUrl("/" + url.removePrefix(server.url))
        Screen.waitFor { shown(view)?.center() == expected }
    }

    @Test
    fun imageBuildOptionsErrorImageAndGif() {
        val page = page()
        val png = File(app.cacheDir, "red.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val circle = imageView(page)
        LibPicture.showImage(circle, png.path, build = ImageBuild.build().isCircle(true))
        Screen.waitFor { shown(circle)?.center() == Color.RED }
        // A circle crop leaves the corner transparent while the centre keeps the red.
        assertEquals(0, Color.alpha(shown(circle)!!.getPixel(0, 0)))

        val missing = imageView(page)
        missing.loadUrl(server.url + "img/none.png", build = ImageBuild.build().setErrorImage(R.drawable.app_load_maintained))
        val error = (app.getDrawable(R.drawable.app_load_maintained) as BitmapDrawable).bitmap
        // The missing file must end in the configured error image, compared bitmap to bitmap.
        Screen.waitFor { shown(missing)?.sameAs(error) == true }

        val gif = File(app.cacheDir, "a.gif").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "gif", it) }
        val moving = imageView(page)
        moving.loadGif(gif, "gif", 2)
        Screen.waitFor { moving.drawable is GifDrawable }
    }

    @Test
    fun animationsEndInTheirState() {
        val view = imageView(page())
        // Hiding takes effect after the animation, so 300 ms is waited.
        view.showOrHidAlphaAnimation(View.GONE)
        Screen.idle(300)
        assertEquals(View.GONE, view.visibility)
        view.showOrHidAlphaAnimation(View.VISIBLE)
        // Showing makes the view visible within 50 ms.
        Screen.idle(50)
        assertEquals(View.VISIBLE, view.visibility)
        view.showOrHidAlphaAnimation(View.INVISIBLE)
        Screen.idle(300)
        assertEquals(View.INVISIBLE, view.visibility)
        view.rotationAnmian()
        Screen.idle(400)
        // The rotation ends at -180 degrees.
        assertEquals(-180f, view.rotation)
    }

    @Test
    fun textAndTimeHelpers() {
        assertEquals(Color.RED, "#FF0000".toColor())
        assertEquals(Color.GREEN, "00FF00".toColor())
        // Eight digits are read as alpha first: alpha 0x80 with full blue.
        assertEquals(0x800000FF.toInt(), "800000FF".toColor())
        assertNull("blue?".toColor())
        assertNull(null.toColor())
        // Form encoding: the space becomes a plus, the ampersand is escaped and the Chinese
        // character is UTF-8 percent-encoded.
        assertEquals("a+b%26%E4%B8%AD", "a b&中".toUrlEncode())
        val zone = TimeZone.getDefault()
        // The default zone is JVM-wide, so it is set to UTC for fixed output and restored in
        // finally.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            assertEquals("2024-06-10 16:00:00", "1718035200".toTimeYmdhms())
            // Ten digits are seconds and thirteen are milliseconds; both give the same text.
            assertEquals("2024-06-10 16:00:00", "1718035200000".toTimeYmdhms())
            // An eight-digit number gives an error text, while ten letters come back unchanged.
            assertEquals("time err", "16999500".toTimeYmdhms())
            assertEquals("abcdefghij", "abcdefghij".toTimeYmdhms())
            // Without a pattern the date comes out as two-digit year, month and day.
            assertEquals("23/11/14", "1699950000".toTimeYmd())
            assertEquals("2023年11月14日", "1699950000000".toTimeYmd("yyyy年MM月dd日"))
            assertEquals(1718035200000, "1718035200000".toTimeYmdhms().toDateLong())
            // Text that is no date gives the current time.
            val before = System.currentTimeMillis()
            assertTrue("no date".toDateLong() in before..System.currentTimeMillis())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun deviceIdIsFetchedOnceAndChannelKept() {
        // A stored unknown counts as no id, so a new one is fetched and stored.
        UserConfig.tkDeviceId = "unknown"
        var id = ""
        ChatAIUtils.getTkDeviceId { id = it }
        assertTrue(id.isNotEmpty() && id != "unknown")
        assertEquals(id, UserConfig.tkDeviceId)
        UserConfig.tkDeviceId = "dev-1"
        // A stored id is returned as is.
        assertEquals("dev-1", ChatAIUtils.getTkDeviceId())
        // Way 1 asks again 5 s later, on the main thread.
        UserConfig.tkDeviceId = ""
        var later: String? = null
        ChatAIUtils.getTkDeviceId(1) { later = it }
        // Way 1 answers only after 5 s: nothing at 4.9 s, the same id at 5.1 s.
        Screen.idle(4900)
        assertNull(later)
        Screen.idle(200)
        assertEquals(id, later)
        assertEquals(id, UserConfig.tkDeviceId)
        UserConfig.jlChannel = "huawei"
        UserConfig.jlVersion = "2"
        // The channel comes back as the stored channel and version.
        assertEquals("huawei" to "2", ChatAIUtils.getJLChannel(app))
    }

    @Test
    fun maintenanceViewReplacesTheContentAndReportsReload() {
        val page = page()
        val content = TextView(page).apply { text = "内容" }
        page.setContentView(FrameLayout(page).apply { addView(content) })
        val events = mutableListOf<String>()
        val manager = StatusManager.Builder(page).setContentStatus(content)
            .setStatus("maintained", LoadMaintainedStatusView()).setOnClick { events += it }.builder()
        manager.showStatus("maintained")
        Screen.idle(100)
        assertTrue("服务器正在维护中，请稍后重试" in Screen.texts())
        assertFalse("内容" in Screen.texts())
        // The user taps the reload label.
        val label = Screen.views().first { it is TextView && it.text == "点击重新加载" }
        val at = IntArray(2).also { label.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up are dispatched at the label's centre from the root view, so the tap goes
            // through normal touch dispatch.
            label.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                at[0] + label.width / 2f, at[1] + label.height / 2f, 0))
        }
        Screen.idle()
        assertEquals(listOf(LoadMaintainedStatusView.LOAD_MAINTAINED_RELOAD), events)
        manager.showContent()
        Screen.idle(100)
        assertTrue("内容" in Screen.texts())
        assertFalse("点击重新加载" in Screen.texts())
    }
}
