/*
 * Streams the data at a URL into a file on OkHttp's background thread. Progress after each buffer
 * and completion are posted to the main thread through a Handler. When the network call or the
 * copy fails, the error is only logged and neither callback runs.
 */
package com.dx.common.net.download

import android.os.Handler
import android.os.Looper
import com.dx.common.utils.loge
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * One client is shared by all downloads and is created on first use.
 */
private val downloadClient by lazy { OkHttpClient() }

/**
 * 下载当前地址的文件到file,进度和完成回调都在主线程
 * @param onDownloading 已下载字节数,总字节数
 * @param onFinish 下载完成
 */
fun String.downloadFile(
    file: File,
    onDownloading: (current: Long, total: Long) -> Unit,
    onFinish: () -> Unit
) {
    val main = Handler(Looper.getMainLooper())
    downloadClient.newCall(Request.Builder().url(this).build()).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            loge("下载失败:${e.message}")
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                val body = response.body()
                if (!response.isSuccessful || body == null) throw IOException("下载失败:${response.code()}")
                // contentLength is -1 when the server sends no length, so total can be -1 in the
                // progress callbacks.
                val total = body.contentLength()
                // Creates missing parent folders. If creating them fails, the error shows up as an
                // IOException when the file is opened.
                file.parentFile?.mkdirs()
                var current = 0L
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8 * 1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                            current += read
                            // Copies the running total, because the posted lambda runs later while
                            // current keeps growing.
                            val now = current
                            // Posts once for every buffer read, which is up to 8 KB each time.
                            main.post { onDownloading(now, total) }
                        }
                    }
                }
                main.post { onFinish() }
            } catch (e: IOException) {
                // Deletes the partly written file so that no truncated download is left behind.
                file.delete()
                loge("下载失败:${e.message}")
            } finally {
                // Closing the response releases the connection, on failure as well as on success.
                response.close()
            }
        }
    })
}
