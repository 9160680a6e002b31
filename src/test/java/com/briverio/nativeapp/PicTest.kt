/*
 * Hosts the image fragment in a plain AppCompatActivity and drives it by text: the prompt, the
 * generate button, the image view and the save button. The test class also subscribes to the
 * SavePicOK EventBus event and records each saved directory, which marks when saving has finished.
 * Taps wait 550 ms of real time first, because the page drops taps that come within 500 ms of the
 * previous one. Generated images come from the test server and are checked by the colour of a
 * pixel.
 */
package com.briverio.nativeapp

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.briverio.common.bus.SavePicOK
import com.briverio.nativeapp.page.main.MainPicFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The image page, hosted as a fragment in a plain activity. */
class PicTest : AppTest() {

    /**
     * Filled by onSaved on each SavePicOK event; onSaved is called only after the test registers
     * with EventBus.
     */
    private val saved = mutableListOf<String>()

    @Subscribe
    fun onSaved(event: SavePicOK) {
        saved += event.dirPath
    }

    private fun openPic() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its views exist when the next idle runs.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MainPicFragment()).commitNow()
        Screen.idle()
    }

    /** Taps like a user: the app ignores taps within 500 ms of the last one. */
    private fun tap(text: String) {
        Thread.sleep(550)
        Screen.click(text)
    }

    /**
     * Searches every window, not just the top one, since dialogs or toasts may lie above the page.
     */
    private fun image() = Screen.roots().flatMap { Screen.views(it) }.first { it.id == R.id.ivNet } as ImageView

    /**
     * The first EditText of the top window is taken as the prompt field.
     */
    private fun prompt(text: String) = Screen.views().filterIsInstance<EditText>().first().setText(text)

    @Test
    fun makesShowsOpensAndSavesTheImage() {
        signIn()
        server.answerDelayMs = 100
        EventBus.getDefault().register(this)
        // Storage permissions are granted up front so that saving the image is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        openPic()
        prompt("月光下的小狗")
        tap("生成图片")
        // The image counts as loaded once its bitmap is as wide as the view; a placeholder would
        // not match.
        Screen.waitFor { (image().drawable as? BitmapDrawable)?.bitmap?.width == image().width }
        // The server's image: bands coloured by the prompt's characters, the first at the top.
        val band = java.awt.Color.getHSBColor(('月'.code * 37 % 360) / 360f, 0.6f, 0.9f).rgb
        val bitmap = (image().drawable as BitmapDrawable).bitmap
        // Row 1 of the bitmap lies in the first band, the one at the top.
        assertEquals(band, bitmap.getPixel(bitmap.width / 2, 1))

        // A raw performClick skips the tap helper, so the test waits out the click guard itself.
        Thread.sleep(550)
        image().performClick()
        val browse = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BrowserImageActivity::class.java.name, browse.component!!.className)
        val path = browse.getStringArrayListExtra("pathList")!!.single()
        assertTrue(path.startsWith(server.url + "img/"))

        tap("保存图片")
        Screen.waitFor { saved.isNotEmpty() }
        assertEquals("图片保存成功", lastToast())
        // Exactly one MediaStore insert, into external images with the PNG MIME type.
        val insert = shadowOf(RuntimeEnvironment.getApplication().contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/png", insert.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
    }

    @Test
    fun inputChecks() {
        signIn()
        openPic()
        tap("生成图片")
        assertEquals("请输入生成图片的内容", lastToast())
        tap("保存图片")
        assertEquals("暂无图片需要保存", lastToast())
        Thread.sleep(550)
        image().performClick()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // The padded prompt passes the empty check.
        prompt("  小狗  ")
        tap("生成图片")
        // The second tap comes while the first generation runs, so it gets the busy toast.
        tap("生成图片")
        assertEquals("生成中,请等待结果", lastToast())
    }

    @Test
    fun networkErrorAllowsAnotherTry() {
        signIn()
        openPic()
        prompt("小狗")
        server.stop()
        tap("生成图片")
        Screen.waitFor { lastToast() == "您的网络不给力，请稍后再试" }
        tap("生成图片")
        // A second network toast appears, so a failed request lets the button be used again.
        Screen.waitFor { ShadowToast.shownToastCount() == 2 }
        assertEquals("您的网络不给力，请稍后再试", lastToast())
    }
}
