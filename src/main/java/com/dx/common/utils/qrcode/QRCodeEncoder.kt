package com.dx.common.utils.qrcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Draws QR codes (ZXing) with an optional logo in the middle.
 */
class QRCodeEncoder(private val context: Context) {

    /**
     * Shows the QR code of content in imageView; logoRes (0 for none) covers the middle fifth,
     * which the high error correction level still reads through. Content that cannot be encoded
     * (e.g. empty) leaves the view empty.
     */
    fun createQrCode2ImageView(content: String, imageView: ImageView, logoRes: Int) {
        imageView.setImageBitmap(createQrCode(content, QR_SIZE, logoRes))
    }

    fun createQrCode(content: String, size: Int, logoRes: Int): Bitmap? {
        // ZXing rejects empty content, so it returns null here instead.
        if (content.isEmpty()) return null
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to 1
        )
        // The matrix is size × size and already includes the quiet zone of MARGIN 1.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                pixels[y * size + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
        if (logoRes != 0) {
            ContextCompat.getDrawable(context, logoRes)?.let { logo ->
                val logoSize = size / 5
                val start = (size - logoSize) / 2
                logo.setBounds(start, start, start + logoSize, start + logoSize)
                // Drawn onto the code bitmap itself, so the returned image includes the logo.
                logo.draw(Canvas(bitmap))
            }
        }
        return bitmap
    }

    companion object {
        private const val QR_SIZE = 500
    }
}
