/*
 * Extension helpers that turn strings into URL-encoded text, a color int, a formatted date from a
 * 10- or 13-digit timestamp, or epoch milliseconds from a date string. The parsers catch their own
 * exceptions and return a fallback value instead of throwing.
 */
package com.dx.common.utils

import android.graphics.Color
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date

fun String.toUrlEncode(): String {
    return URLEncoder.encode(this, "UTF-8")
}

fun String?.toColor(): Int? {
    var color: Int? = null
    try {
        if (this == null) {
            color = null
        } else if (this.startsWith("#")) {
            color = Color.parseColor(this)
        } else if (this.length == 6) {
            // Six characters are read as RRGGBB and made opaque, so "336699" becomes "#ff336699";
            // any string Color cannot parse leaves the result null.
            color = Color.parseColor("#ff${this}")
        } else {
            color = Color.parseColor("#${this}")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return color
}


/**
 * 将时间戳转换成yyyy-MM-dd HH:mm:ss
 */
fun String.toTimeYmdhms(): String {
    return try {
        when (length) {
            10 -> {
                // 10位时间戳为秒，补长13位
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((this + "000").toLong())
            }
            13 -> {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(this.toLong())
            }
            else -> {
                "time err"
            }
        }
    } catch (e: Exception) {
        // A wrong length gives "time err", but a non-numeric string of the right length ends up
        // here and comes back unchanged.
        e.printStackTrace()
        this
    }
}

/**
 * 将时间戳转换成yy/MM/dd
 */
fun String.toTimeYmd(pattern: String = "yy/MM/dd"): String {
    return try {
        when (length) {
            10 -> {
                // 10位时间戳为秒，补长13位
                SimpleDateFormat(pattern).format((this + "000").toLong())
            }
            13 -> {
                SimpleDateFormat(pattern).format(this.toLong())
            }
            else -> {
                "time err"
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        this
    }
}

fun String.toDateLong(pattern: String = "yyyy-MM-dd HH:mm:ss"): Long {
    val format = SimpleDateFormat(pattern)
    var date: Date? = Date()

    // If parsing throws, date keeps the Date() created above, so the result is the current time
    // rather than 0.
    try {
        date = format.parse(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return date?.time ?: 0
}
