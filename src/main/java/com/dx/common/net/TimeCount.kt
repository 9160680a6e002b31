/*
 * CountDownTimer for a code-request button. Each tick shows the remaining seconds in their own
 * color and blocks clicks. When the timer finishes, it restores the text saved at the first tick,
 * sets finishColor and runs the callback.
 */
package com.dx.common.net

import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * 获取验证码按钮的倒计时,倒计时中显示剩余秒数且不可点击,结束后恢复原文字
 * @param tickColor 倒计时文字颜色
 * @param secondColor 倒计时中秒数的颜色
 * @param finishColor 结束后恢复的文字颜色
 */
class TimeCount(
    millisInFuture: Long,
    countDownInterval: Long,
    private val textView: TextView,
    private val tickColor: String,
    private val secondColor: String,
    private val finishColor: String
) : CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * Taken from the view when the timer is built and saved again on the first tick of each run,
     * so a restart picks up text that was set in between.
     */
    private var normalText: CharSequence = textView.text

    private var running = false

    private var callBack: (() -> Unit)? = null

    /** 倒计时结束后的回调 */
    fun setCallBack(callBack: () -> Unit) {
        this.callBack = callBack
    }

    override fun onTick(millisUntilFinished: Long) {
        if (!running) normalText = textView.text
        running = true
        textView.isClickable = false
        // Rounds up, so the label never shows 0 before onFinish. For example, 59001 ms left gives
        // 60 and 1 ms gives 1.
        val second = ((millisUntilFinished + 999) / 1000).toString()
        val text = SpannableString("${second}s后重新获取")
        // Only the digits are colored: the span runs from 0 to the length of the seconds text,
        // which is 0 to 2 for 60.
        text.setSpan(ForegroundColorSpan(Color.parseColor(secondColor)), 0, second.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.setTextColor(Color.parseColor(tickColor))
        textView.text = text
    }

    override fun onFinish() {
        running = false
        textView.text = normalText
        textView.setTextColor(Color.parseColor(finishColor))
        textView.isClickable = true
        // The callback runs after the view has been restored and made clickable again.
        callBack?.invoke()
    }
}
