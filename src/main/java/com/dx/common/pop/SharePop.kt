/*
 * Shows a share card with a QR code built from content, renders that card to a bitmap, and either
 * shares the bitmap or saves it to the gallery. Each of the three share buttons snapshots
 * clShareView through getBitmapView and passes the bitmap to shareUp. The download button first
 * runs doCheck; only when access is granted does it snapshot the card and call saveToPicDir.
 * saveToPicDir inserts a MediaStore row, compresses the bitmap into it, and then asks the media
 * scanner to index the file. The snapshot is drawn synchronously, so the card must already be laid
 * out with a nonzero size when a button is tapped.
 */
package com.dx.common.pop

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dx.common.utils.checkPermission
import com.dx.common.utils.qrcode.QRCodeEncoder
import com.briverio.common.R
import com.briverio.common.etx.shareUp
import com.briverio.common.etx.toast
import java.io.OutputStream
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class SharePop(context: Context, val content: String) : BasePopupWindow(context) {

    init {
        setContentView(R.layout.popup_share)
        setOverlayMask(true)
        initView()
        setOverlayMask(true)
    }

    private fun initView() {
        // 截屏
        val shareView = findViewById<ConstraintLayout>(R.id.clShareView)
        // 二维码
        val view = findViewById<AppCompatImageView>(R.id.codeIv)
        QRCodeEncoder(context).createQrCode2ImageView(content, view, R.mipmap.ic_launcher)
        // 关闭
        findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        // 分享好友
        findViewById<LinearLayout>(R.id.iconWxF).setOnClickListener {
            getBitmapView(shareView) {
                it.shareUp(context)
            }
        }
        // 分享朋友圈
        findViewById<LinearLayout>(R.id.iconWxQ).setOnClickListener {
            getBitmapView(shareView) {
                it.shareUp(context)
            }
        }
        // 分享其他
        findViewById<LinearLayout>(R.id.iconSharex).setOnClickListener {
            getBitmapView(shareView) {
                it.shareUp(context)
            }
        }
        findViewById<LinearLayout>(R.id.iconDown).setOnClickListener {
            doCheck {
                if (it)
                    getBitmapView(shareView) {
                        toast("图片保存成功," + saveToPicDir(context, it))
                    }
            }
        }
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withAlpha(
            AlphaConfig.IN
        ).withScale(ScaleConfig.CENTER).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withAlpha(
            AlphaConfig.OUT
        ).withScale(ScaleConfig.CENTER).toDismiss()
    }


    /**
     * On API 33 and above it reports true at once without asking. Below that it requests the
     * storage permissions and reports false on any denial. The toast tells a permanent denial (the
     * disagree flag is true) apart from a one-time denial.
     */
    fun doCheck(callBack: (granted: Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            callBack(true)
        } else {
            checkPermission(
                getPermissionArray(),
                disagree = {
                    if (it) {
                        toast("永久拒绝权限")
                        callBack(false)
                    } else {
                        callBack(false)
                        toast("拒绝权限")
                    }
                },
                agree = {
                    callBack(true)
                })
        }
    }

    private fun getPermissionArray(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Draws the view synchronously into a new bitmap the size of the view, then hands the bitmap
     * to the callback on the caller's thread. For example, a 300×500 view gives 150,000 ARGB_8888
     * pixels, which is 600,000 bytes.
     */
    fun getBitmapView(v: View, callBack: (Bitmap) -> Unit) {
        val locationX = v.x
        val locationY = v.y
        val width = v.getWidth()
        val height = v.getHeight()
        // Bitmap.createBitmap throws if the width or height is 0, so this fails on a view that has
        // not been laid out.
        val canvasBitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(canvasBitmap)
        // The opaque fill keeps transparent parts of the card from showing as black or clear. The
        // bitmap still reports hasAlpha, so saveToPicDir stores these snapshots as PNG.
        canvas.drawColor(Color.parseColor("#EFEFEF"))
        // Re-applies the view's bounds at its current x/y and size before drawing it onto the
        // canvas.
        v.layout(
            locationX.toInt(),
            locationY.toInt(),
            (locationX + width).toInt(),
            (locationY + height).toInt()
        )
        v.draw(canvas)
        callBack.invoke(canvasBitmap)
    }


    /**
     * Returns the path part of the new content Uri on success, or "" when the insert, open or
     * compress step throws. A snapshot is named after the current time in milliseconds, as in
     * "<millis>.png".
     */
    fun saveToPicDir(context: Context, bitmap: Bitmap): String = run {
        var outputStream: OutputStream? = null
        val type = if (bitmap.hasAlpha()) "png" else "jpeg"
        val format = if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        val fileName = "${System.currentTimeMillis()}.$type"
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.TITLE, fileName)
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, "描述文件")
        // RELATIVE_PATH exists only from API 29, so only there does the file go under
        // Pictures/Image. On older versions the provider picks the location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/" + IMG_DIR_SAVE
            )
        }
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/$type")
        val imageUri: Uri? = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )
        try {
            // If insert returned null, the !! throws here, and the catch turns that into an empty
            // result.
            outputStream = context.contentResolver.openOutputStream(imageUri!!)
            // Quality 100 applies to JPEG and is ignored for PNG.
            bitmap.compress(format, 100, outputStream)
            imageUri.path ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } finally {
            // Closing the stream in finally releases it on both success and failure.
            outputStream?.apply {
                flush()
                close()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && imageUri != null) {
                sendBroadcastToPic(context, imageUri)
            }
        }
    }


    /**
     * Set during construction, after the init block has run. It is read only later, from the
     * download click path, so it is initialized by then.
     */
    private val IMG_DIR_SAVE = "Image"

    /**
     * Looks up the file's absolute path in the DATA column and falls back to the Uri path when the
     * query returns null. It then has MediaScannerConnection index that path so galleries see the
     * image.
     */
    private fun sendBroadcastToPic(context: Context, imageUri: Uri) = run {
        val cursor = context.contentResolver.query(
            imageUri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null,
            null
        )
        val imagePath: String
        if (cursor == null) {
            imagePath = imageUri.path!!
        } else {
            // Reads only the first row; the query targets a single image Uri.
            cursor.moveToFirst()
            imagePath =
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
            cursor.close()
        }
        MediaScannerConnection.scanFile(
            context,
            arrayOf(imagePath),
            null,
            null
        )
    }
}
