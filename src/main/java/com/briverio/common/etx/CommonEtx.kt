package com.briverio.common.etx

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import com.briverio.common.base.BaseApp
import com.briverio.common.bus.SavePicOK
import java.io.OutputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

/**
 * Short toast with the application context; callable from any thread and any class.
 */
fun toast(msg: String?) {
    // Null or empty text shows nothing.
    if (msg.isNullOrEmpty()) return
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(BaseApp.application, msg, Toast.LENGTH_SHORT).show()
    } else {
        // A toast needs a looper thread; other threads repost to the main one, where the check
        // passes.
        Handler(Looper.getMainLooper()).post { toast(msg) }
    }
}

/**
 * Mainland mobile number: 11 digits, 1 then 3-9.
 */
fun String.checkPhoneNum(): Boolean = Regex("^1[3-9]\\d{9}$").matches(this)

/**
 * Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5, which becomes 28.
 */
fun dp2px(context: Context, dp: Float): Int =
    (dp * context.resources.displayMetrics.density + 0.5f).toInt()

fun log(msg: String, tag: String = "log") {
    Log.d(tag, msg)
}

/**
 * Downloads the image off the main thread and saves it to the gallery, then posts SavePicOK with
 * the saved item's address.
 */
fun Context.saveImgToLocal(url: String) {
    // The application context, so the worker thread keeps no activity alive.
    val context = applicationContext
    Thread {
        val uri = try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    null
                } else {
                    // A missing or non-image content type falls back to png; image/jpeg saves as
                    // "<millis>.jpeg".
                    val mime = body.contentType()?.takeIf { it.type() == "image" }
                    val type = mime?.subtype() ?: "png"
                    val bytes = body.bytes()
                    insertImage(context, "${System.currentTimeMillis()}.$type", "image/$type") {
                        it.write(bytes)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // toast is callable here because it reposts itself to the main thread.
        if (uri == null) {
            toast("图片保存失败")
        } else {
            toast("图片保存成功")
            EventBus.getDefault().post(SavePicOK(uri.toString()))
        }
    }.start()
}

/**
 * Opens the system share sheet with this image, handed over through a gallery content Uri.
 */
fun Bitmap.shareUp(context: Context) {
    val uri = insertImage(context, "share_${System.currentTimeMillis()}.png", "image/png") {
        compress(Bitmap.CompressFormat.PNG, 100, it)
    }
    if (uri == null) {
        toast("分享失败")
        return
    }
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "image/png"
        putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the receiving app read the gallery item through the Uri.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(Intent.createChooser(send, "分享到").apply {
        // NEW_TASK lets a non-activity context start the chooser.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    })
}

/**
 * Adds an image row to the gallery (Pictures/Image from API 29) and writes its bytes; null when
 * the store refuses it.
 */
private fun insertImage(context: Context, name: String, mime: String, write: (OutputStream) -> Unit): Uri? {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, name)
        put(MediaStore.Images.Media.MIME_TYPE, mime)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Image")
        }
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    // use closes the stream even if write throws; no stream gives null.
    resolver.openOutputStream(uri)?.use(write) ?: return null
    return uri
}
