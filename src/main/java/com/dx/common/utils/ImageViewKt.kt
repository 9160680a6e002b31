package com.dx.common.utils

import android.widget.ImageView
import com.dx.common.utils.picture.ImageBuild
import com.dx.common.utils.picture.ImageScaleType
import com.dx.common.utils.picture.LibPicture

/**
 * Loads the image through LibPicture with the given scale type and the default placeholders.
 */
fun ImageView.url(url: Any?, scaleType: ImageScaleType = ImageScaleType.CenterCrop) {
    // The view doubles as the key; BuildImage ignores view keys, so no cache signature is added.
    LibPicture.showImage(this, url, this, ImageBuild.build().setScaleType(scaleType))
}
