/*
 * Builds a title bar from layout attributes: a centred title and an optional left image, both
 * added once in init with no setters afterwards. Attributes are read into locals before the
 * TypedArray is recycled, then applied as padding, minimum height and two children. Where enabled,
 * tapping the left image walks the context chain to finish its activity.
 */
package com.dx.common.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.briverio.common.R
import com.dx.common.utils.getDp2

/**
 * Title bar, 44dp high: the title centred, and on the left a back image (leftImageRes, default
 * app_ic_back) that finishes the activity where titleLeftIsFinish is set. With isCilpStatusBar
 * the bar also covers the status bar above it.
 */
class SimpleTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val titleView = TextView(context)
    private val leftView = ImageView(context)

    init {
        // Every attribute must be read before the recycle below; unset ones fall back to the
        // defaults given here.
        val a = context.obtainStyledAttributes(attrs, R.styleable.SimpleTitleView)
        titleView.text = a.getString(R.styleable.SimpleTitleView_title)
        titleView.setTextColor(a.getColor(R.styleable.SimpleTitleView_titleColor, ContextCompat.getColor(context, R.color.font_title)))
        titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            a.getDimension(R.styleable.SimpleTitleView_titleSize, getDp2(17).toFloat())
        )
        if (a.hasValue(R.styleable.SimpleTitleView_titleBackground)) {
            background = a.getDrawable(R.styleable.SimpleTitleView_titleBackground)
        }
        val isFinish = a.getBoolean(R.styleable.SimpleTitleView_titleLeftIsFinish, false)
        val leftRes = a.getResourceId(R.styleable.SimpleTitleView_leftImageRes, 0)
        val statusBarHeight =
            if (a.getBoolean(R.styleable.SimpleTitleView_isCilpStatusBar, false)) BarUtils.getStatusBarHeight() else 0
        a.recycle()
        // Top padding equal to the status bar height pushes both children below it; with
        // isCilpStatusBar false it is 0.
        setPadding(0, statusBarHeight, 0, 0)
        minimumHeight = statusBarHeight + getDp2(44)

        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        leftView.setImageResource(if (leftRes != 0) leftRes else R.mipmap.app_ic_back)
        leftView.setPadding(getDp2(12), getDp2(12), getDp2(12), getDp2(12))
        // Shown if it finishes or has its own image; with neither it is GONE, and an own image
        // without titleLeftIsFinish shows but does nothing on tap.
        leftView.visibility = if (isFinish || leftRes != 0) View.VISIBLE else View.GONE
        if (isFinish) leftView.setOnClickListener { findActivity(getContext())?.finish() }
        // A 44 by 44 box with 12 padding per side leaves 20 for the image.
        addView(leftView, LayoutParams(getDp2(44), getDp2(44), Gravity.START or Gravity.CENTER_VERTICAL))
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, or gives null if the chain ends
     * first.
     */
    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
