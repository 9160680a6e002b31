package com.dx.common.utils

import android.content.res.Resources
import android.util.TypedValue

/** dp to px, truncated. */
@get:JvmName("dp")
val Int.dp: Int get() = getDp(this).toInt()

/** dp to px, rounded (JVM name differs from getDp2 below). */
@get:JvmName("dp2")
val Int.dp2: Int get() = getDp2(this)

/**
 * Uses the system display metrics, not those of an Activity.
 */
fun getDp(value: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics)

/**
 * Adds 0.5 before truncating: 1 dp at density 2.625 is 2.625 px, so 3 here and 2 from dp.
 */
fun getDp2(value: Int): Int = (getDp(value) + 0.5f).toInt()
