/*
 * Throttles clicks with one shared timestamp: a click within 500 ms of the last accepted click is
 * rejected and does not move the timer.
 */
package com.dx.common.utils

object ToolsUtil {

    // 上一次点击时间
    private var lastClickTime: Long = 0

    /**
     * 防暴力点击 连续两次点击时长大于500毫秒
     */
    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeDiff = time - lastClickTime
        if (timeDiff < 500) {
            return true
        }
        lastClickTime = time
        return false
    }
}
