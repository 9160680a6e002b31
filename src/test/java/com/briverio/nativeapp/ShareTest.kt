/*
 * Robolectric tests of sharing the app as a QR-code card. They open the card from the floating
 * share button, read the code back with ZXing from the screen and from the PNGs the app writes to
 * the gallery, and check the chooser and the save toast. openShare captures writes to four gallery
 * rows in written before anything runs, so the app's inserts must land on those rows for
 * qr(written[...]) to find the bytes. The second test puts a provider that takes no insert under
 * the media authority.
 */
package com.briverio.nativeapp

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import com.dx.common.utils.UserConfig
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.lzf.easyfloat.EasyFloat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

class ShareTest : AppTest() {

    /** What was written to each gallery row. */
    private val written = HashMap<Uri, ByteArrayOutputStream>()
    private val app get() = RuntimeEnvironment.getApplication()

    /** Signs in, opens the main page and taps the floating share button once the share URL is known. */
    private fun openShare(): MainActivity {
        val resolver = shadowOf(app.contentResolver)
        for (id in 1L..4L) {
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            // Each stream opened for a row is kept under its Uri; reopening a row replaces the
            // entry.
            resolver.registerOutputStreamSupplier(uri) { ByteArrayOutputStream().also { written[uri] = it } }
        }
        signIn()
        val main = openMain().get()
        // The card encodes shareUrl, so the button is tapped only once it is known.
        Screen.waitFor { UserConfig.shareUrl.isNotEmpty() }
        EasyFloat.getFloatView("ShareTag")!!.findViewById<View>(R.id.ivShare).performClick()
        Screen.idle(500)
        return main
    }

    /**
     * Decodes the code from the bitmap's ARGB pixels; ZXing throws NotFoundException when it finds
     * none.
     */
    private fun qr(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true)).text
    }

    private fun qr(image: ByteArrayOutputStream) = qr(BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size()))

    @Test
    fun shareTheAppByQrCode() {
        val main = openShare()
        val code = Screen.views().first { it.id == com.briverio.common.R.id.codeIv } as ImageView
        assertEquals(UserConfig.shareUrl, qr((code.drawable as BitmapDrawable).bitmap))

        tap("更多")
        // 更多 must start a chooser around an ACTION_SEND of a PNG whose stream is one of the
        // captured rows.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "image/png", send.action to send.type)
        val shared = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(UserConfig.shareUrl, qr(written[shared]!!)) // the card with its code

        tap("保存图片")
        // Saving must write exactly one row other than the shared one; single fails on none or
        // several.
        val saved = written.keys.single { it != shared }
        assertEquals("图片保存成功," + saved.path, lastToast())
        assertEquals(UserConfig.shareUrl, qr(written[saved]!!))
        val row = shadowOf(main.contentResolver).insertStatements.last().contentValues
        assertEquals("Pictures/Image" to "image/png",
            row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) to row.getAsString(MediaStore.Images.Media.MIME_TYPE))
    }

    /** A gallery that takes no new picture. */
    class FullGallery : ContentProvider() {
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun shareFailsWhenTheGalleryRefusesThePicture() {
        // media is the MediaStore authority, so the app's gallery inserts reach FullGallery and
        // get null back.
        Robolectric.setupContentProvider(FullGallery::class.java, "media")
        openShare()
        tap("更多")
        // A refused insert ends in the failure toast, and no chooser is started.
        assertEquals("分享失败", lastToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
