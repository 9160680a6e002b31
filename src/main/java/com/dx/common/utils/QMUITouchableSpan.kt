package com.dx.common.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Clickable text span with its own text and background colours for the normal and the pressed
 * state; a click goes to onSpanClick.
 */
abstract class QMUITouchableSpan(
    private val normalTextColor: Int,
    private val pressedTextColor: Int,
    private val normalBackgroundColor: Int,
    private val pressedBackgroundColor: Int
) : ClickableSpan() {

    /** Set by whoever tracks the touch; the span is redrawn with the pressed colours. */
    var isPressed = false

    abstract fun onSpanClick(widget: View)

    override fun onClick(widget: View) {
        onSpanClick(widget)
    }

    /**
     * Pressed colours show only once the text is redrawn after isPressed changes.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (isPressed) pressedTextColor else normalTextColor
        ds.bgColor = if (isPressed) pressedBackgroundColor else normalBackgroundColor
        // Underline is always off, unlike the ClickableSpan default.
        ds.isUnderlineText = false
    }
}
