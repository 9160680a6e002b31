/*
 * Loads images into ImageViews with Glide. showImageFromGlide turns an ImageBuild into an ordered
 * transformation list and sets the view's own scale type to match. The order is the scale
 * transform, then blur, then a circle or rounded-corner crop. showGif loads an animated image and
 * sets its loop count once it is ready. Blur comes from the private BlurTransformation, which
 * shrinks the bitmap, box-averages it and scales it back up.
 */
package com.dx.common.utils.picture

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import java.security.MessageDigest

/**
 * Glide loading behind LibPicture. The any key, unless it is a view, becomes the Glide
 * signature, so one key keeps one cached image per source.
 */
object BuildImage {

    fun showImageFromGlide(view: ImageView, data: Any?, any: Any?, build: ImageBuild) {
        val transforms = mutableListOf<Transformation<Bitmap>>()
        // FitXY adds no Glide transform and leaves stretching to the view; NONE changes neither
        // the view's scale type nor the transform list.
        when (build.scaleType) {
            ImageScaleType.FitCenter -> {
                view.scaleType = ImageView.ScaleType.FIT_CENTER
                transforms.add(FitCenter())
            }
            ImageScaleType.FitXY -> view.scaleType = ImageView.ScaleType.FIT_XY
            ImageScaleType.CenterCrop -> {
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                transforms.add(CenterCrop())
            }
            ImageScaleType.CenterInside -> {
                view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                transforms.add(CenterInside())
            }
            ImageScaleType.NONE -> {}
        }
        // Blur runs after scaling, and the circle or corner crop runs last, so the outline is cut
        // from the blurred image rather than being blurred itself.
        if (build.isBlur) transforms.add(BlurTransformation())
        // Circle takes precedence over the corner radius; a radius of 0 or less adds no rounding,
        // and a fractional radius is truncated, e.g. 8.7 becomes 8.
        if (build.isCircle) {
            transforms.add(CircleCrop())
        } else if (build.cornerRadius > 0) {
            transforms.add(RoundedCorners(build.cornerRadius.toInt()))
        }
        var request = Glide.with(view).load(data)
            .placeholder(build.placeImage)
            .error(build.errorImage)
        // A null key adds no signature, so only the data decides the cache entry.
        if (any != null && any !is View) request = request.signature(ObjectKey(any))
        // When nothing was collected, transform is not called at all and Glide keeps its default
        // handling.
        if (transforms.isNotEmpty()) request = request.transform(*transforms.toTypedArray())
        request.into(view)
    }

    /**
     * Plays the gif count times (GifDrawable.LOOP_FOREVER for no end).
     */
    fun showGif(url: Any, any: Any, view: ImageView, count: Int) {
        var request = Glide.with(view).asGif().load(url)
            .placeholder(LibPicture.PLACEHOLDER)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: GifDrawable, model: Any, target: Target<GifDrawable>?,
                    dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    // The loop count can only be set on the ready drawable; returning false lets
                    // Glide still put it into the view.
                    resource.setLoopCount(count)
                    return false
                }
            })
        // Here the key is non-null, so any key that is not a View always sets a signature.
        if (any !is View) request = request.signature(ObjectKey(any))
        request.into(view)
    }

    /**
     * Box blur of a quarter-size copy, scaled back up.
     */
    private class BlurTransformation : BitmapTransformation() {

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // Works on a quarter-size copy, e.g. 400×300 becomes 100×75; coerceAtLeast keeps a
            // 3-pixel-wide image at width 1 rather than 0.
            val width = (toTransform.width / 4).coerceAtLeast(1)
            val height = (toTransform.height / 4).coerceAtLeast(1)
            val small = Bitmap.createScaledBitmap(toTransform, width, height, true)
            val pixels = IntArray(width * height)
            small.getPixels(pixels, 0, width, 0, 0, width, height)
            val out = IntArray(pixels.size)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                    // Each output pixel averages the 7×7 = 49-pixel window around it, counting
                    // only neighbours inside the bitmap; at a corner only 4×4 = 16 are in range,
                    // so n is 16.
                    for (dy in -RADIUS..RADIUS) {
                        for (dx in -RADIUS..RADIUS) {
                            val px = x + dx
                            val py = y + dy
                            if (px in 0 until width && py in 0 until height) {
                                val c = pixels[py * width + px]
                                // ushr keeps alpha unsigned, so an opaque 0xFF gives 255 rather
                                // than a negative value.
                                a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
                                n++
                            }
                        }
                    }
                    // n is at least 1 because the centre pixel is always in range; each average is
                    // at most 255, so the shifted channels never overlap.
                    out[y * width + x] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
                }
            }
            val blurred = Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888)
            // It scales back to the input size rather than outWidth/outHeight, which keeps the
            // size that the earlier transforms produced.
            return Bitmap.createScaledBitmap(blurred, toTransform.width, toTransform.height, true)
        }

        /**
         * The blur has no parameters, so the cache key, equals and hashCode depend only on ID, and
         * all instances count as the same transformation in Glide's cache.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(ID.toByteArray())
        }

        override fun equals(other: Any?) = other is BlurTransformation

        override fun hashCode() = ID.hashCode()

        companion object {
            // This radius is in pixels of the quarter-size copy, so it covers about 12 pixels of
            // the original after scaling up.
            private const val RADIUS = 3
            private const val ID = "com.dx.common.utils.picture.BlurTransformation"
        }
    }
}
