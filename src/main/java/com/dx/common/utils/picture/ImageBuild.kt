/*
 * Collects display options for one image load through chained setters that each return the same
 * instance, and exposes them through read-only properties. The defaults are no circle, no blur,
 * zero corner radius and CenterCrop. An unset error or placeholder image resolves to
 * LibPicture.PLACEHOLDER.
 */
package com.dx.common.utils.picture

class ImageBuild {

    /**
     * -1 marks the value as unset, so passing -1 to setErrorImage or setPlaceImage also restores
     * the fallback.
     */
    private var errorImageRes = -1
    private var placeImageRes = -1
    private var circleFlag = false
    private var blurFlag = false
    private var cornerRadiusValue = 0f
    private var scaleTypeValue = ImageScaleType.CenterCrop

    /**
     * The fallback is read on every access, so it reflects whatever LibPicture.init set as
     * PLACEHOLDER at that moment.
     */
    val errorImage: Int get() = if (errorImageRes == -1) LibPicture.PLACEHOLDER else errorImageRes

    val placeImage: Int get() = if (placeImageRes == -1) LibPicture.PLACEHOLDER else placeImageRes

    val isCircle: Boolean get() = circleFlag

    val isBlur: Boolean get() = blurFlag

    val cornerRadius: Float get() = cornerRadiusValue

    val scaleType: ImageScaleType get() = scaleTypeValue


    companion object {
        fun build(): ImageBuild {
            return ImageBuild()
        }
    }

    fun setErrorImage(imgRes: Int): ImageBuild {
        errorImageRes = imgRes
        return this
    }

    fun setPlaceImage(imgRes: Int): ImageBuild {
        placeImageRes = imgRes
        return this
    }

    fun isBlur(isBlur: Boolean): ImageBuild {
        blurFlag = isBlur
        return this
    }


    fun isCircle(isCircle: Boolean): ImageBuild {
        circleFlag = isCircle
        return this
    }

    fun setCornerRadius(value: Float): ImageBuild {
        cornerRadiusValue = value
        return this
    }

    fun setScaleType(imageScaleType: ImageScaleType): ImageBuild {
        this.scaleTypeValue = imageScaleType
        return this
    }


}
