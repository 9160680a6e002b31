package com.dx.common.utils.picture

import android.widget.ImageView

/*
 *Kotlin 快捷用法
 */

/**
    url 图片链接 *
    any 保存图片名称所用的key 可以用object代替 也可以用view代替 注意资源id是int也是object
    build 照片显示规则 为null 则默认一些默认值
 */
fun ImageView.loadUrl(
    url: Any,
    any: Any? = this,
    build: ImageBuild? = null
) {
    // any defaults to the view itself as the cache-name key.
    LibPicture.showImage(this, url, any, build)
}

/**
 * count is handed to BuildImage.showGif; the default is 1.
 */
fun ImageView.loadGif(
    url: Any,
    any: Any,
    count: Int = 1
) {
    BuildImage.showGif(url, any, this, count)
}
