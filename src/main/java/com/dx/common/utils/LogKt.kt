package com.dx.common.utils

import android.util.Log

private const val TAG = "LogKt"

/**
 * Logs a plain value (text, number, boolean) with Log.e. The receiver is Comparable so that a bare
 * loge(msg) call inside a class resolves to the top-level function below, not to this extension
 * on the class itself.
 */
fun Comparable<*>?.loge(tag: String = TAG) {
    Log.e(tag, toString())
}

/**
 * msg.toString() turns null into the text "null", so a null message still logs.
 */
fun loge(msg: String?, tag: String = TAG) {
    Log.e(tag, msg.toString())
}

fun logd(msg: String?, tag: String = TAG) {
    Log.d(tag, msg.toString())
}
