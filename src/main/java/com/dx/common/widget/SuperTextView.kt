package com.dx.common.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.briverio.common.R

/**
 * TextView that can type its dynamic text out one character at a time (DynamicStyle.TYPEWRITING).
 * Layout attributes: dynamicStyle (normal / typewriting), dynamicText and duration (ms per char).
 */
class SuperTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    enum class DynamicStyle { NORMAL, TYPEWRITING }

    interface OnDynamicListener {
        /** The whole text is shown. */
        fun onCompile()

        /** alreadyDynamicCountNum characters are shown so far. */
        fun onChange(alreadyDynamicCountNum: Int)
    }

    private var dynamicStyle = DynamicStyle.NORMAL
    private var dynamicText: CharSequence = ""
    private var duration = 50L
    private var listener: OnDynamicListener? = null
    private var typeHandler: Handler? = null
    private var typedCount = 0
    private var typing = false

    private val typeTask = object : Runnable {
        override fun run() {
            typedCount++
            typing = true
            // typedCount rises before the cut, so the first character shows after one delay. For
            // "abc" at 50ms: "a" at 50, "ab" at 100, "abc" at 150, then onCompile.
            text = dynamicText.subSequence(0, typedCount)
            typing = false
            listener?.onChange(typedCount)
            if (typedCount < dynamicText.length) {
                typeHandler?.postDelayed(this, duration)
            } else {
                listener?.onCompile()
            }
        }
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView)
        // An out-of-range dynamicStyle value falls back to NORMAL instead of throwing.
        dynamicStyle = DynamicStyle.values()
            .getOrElse(a.getInt(R.styleable.SuperTextView_dynamicStyle, 0)) { DynamicStyle.NORMAL }
        dynamicText = a.getString(R.styleable.SuperTextView_dynamicText) ?: ""
        duration = a.getInt(R.styleable.SuperTextView_duration, duration.toInt()).toLong()
        a.recycle()
    }

    fun setDynamicStyle(style: DynamicStyle) {
        dynamicStyle = style
    }

    fun setDynamicText(text: CharSequence?) {
        dynamicText = text ?: ""
    }

    fun setOnDynamicListener(listener: OnDynamicListener?) {
        this.listener = listener
    }

    /**
     * Shows the dynamic text: typed out with TYPEWRITING, else at once. A running typing is
     * restarted.
     */
    fun start() {
        // Cancels any earlier chain first, so two chains never append to the same text.
        stop()
        // Empty text never posts the task, because the first step would cut one character from
        // nothing. It is shown at once with a single onCompile.
        if (dynamicStyle != DynamicStyle.TYPEWRITING || dynamicText.isEmpty()) {
            text = dynamicText
            listener?.onCompile()
            return
        }
        typedCount = 0
        text = ""
        // The handler is created once on the main looper and reused, so stop() always removes from
        // the same queue.
        val h = typeHandler ?: Handler(Looper.getMainLooper()).also { typeHandler = it }
        h.postDelayed(typeTask, duration)
    }

    fun stop() {
        typeHandler?.removeCallbacks(typeTask)
    }

    /** Text set from outside ends any typing, so a reused view keeps the new text. */
    override fun setText(text: CharSequence?, type: BufferType?) {
        // While typing is false the call comes from outside and removes the pending step, so the
        // outside text is not overwritten.
        if (!typing) typeHandler?.removeCallbacks(typeTask)
        super.setText(text, type)
    }
}
