/*
 * Holds the image settings set by init and resolves a path before passing it, with display
 * options, to BuildImage.showImageFromGlide. http(s) URLs and existing files pass through
 * unchanged. Other non-empty strings are joined to the configured domain. Null and empty become
 * "", and non-string sources such as resource ids pass unchanged.
 */
package com.dx.common.utils.picture

import android.content.Context
import android.widget.ImageView
import com.blankj.utilcode.util.FileUtils
import com.briverio.common.R
import java.io.File

object LibPicture {

    fun init(
        context: Context,
        imgDomain: String? = null,
        placeHolder: Int = R.drawable.picture_loading
    ) {
        // This is a lateinit property, so reading it before init throws
        // UninitializedPropertyAccessException.
        APPLICATION_CONTEXT = context.applicationContext
        IMG_DOMAIN = imgDomain
        PLACEHOLDER = placeHolder
    }

    internal lateinit var APPLICATION_CONTEXT: Context
    private var IMG_DOMAIN: String? = null
    internal var PLACEHOLDER: Int = R.drawable.picture_loading


    @JvmStatic
    fun getSavePath(context: Context): String {
        // The path ends with a separator, for example cacheDir + "/libPictureCache/", so a file
        // name can be appended directly.
        return "${context.cacheDir.absolutePath}${File.separatorChar}libPictureCache${File.separator}"
    }

    private fun getImagePath(path: Any?): Any? {
        if (path == null) {
            return ""
        } else {
            if (path !is String) {
                return path
            }
            if (path.isEmpty()) {
                return ""
            } else {
                return if (path.startsWith("http://") || path.startsWith("https://") || FileUtils.isFileExists(path)) {
                    path
                } else {
                    if (IMG_DOMAIN == null) {
                        return path
                    }
                    var domain = IMG_DOMAIN!!
                    // One trailing slash is trimmed from the domain and one leading slash from the
                    // path, so "host/" plus "/a.png" gives "host/a.png".
                    if (domain.endsWith("/")) domain = domain.substring(0, domain.length - 1)
                    val relativePath = if (path.startsWith("/")) path.substring(1) else path
                    return "$domain/$relativePath"
                }
            }
        }
    }


    /**
    @param view 要展示照片的控件
    @param imgPath 图片url连接 *
    @param any 保存图片名称所用的key 可以用object代替 也可以用view代替 注意资源id是int也是object
    @param build 照片显示规则 为null 则默认一些默认值
     */
    fun showImage(
        view: ImageView,
        imgPath: Any?,
        any: Any? = view,
        build: ImageBuild? = null
    ) {
        val data = getImagePath(imgPath)
        // When build is null, the default options are used.
        val option = build ?: ImageBuild.build()
        BuildImage.showImageFromGlide(view, data, any, option)
    }

}
