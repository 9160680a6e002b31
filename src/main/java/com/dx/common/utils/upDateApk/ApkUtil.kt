/*
 * Looks up the running app's own package in the package manager and returns its versionCode as an
 * Int.
 */
package com.dx.common.utils.upDateApk

import android.content.Context

object ApkUtil {

    /**
     * 当前 app 的版本号 (versionCode)
     */
    @Suppress("DEPRECATION")
    fun getApplicationVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
}
