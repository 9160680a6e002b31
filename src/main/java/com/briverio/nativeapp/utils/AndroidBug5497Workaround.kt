package com.briverio.nativeapp.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * Full-screen (translucent status bar) windows do not shrink for the soft keyboard, so a web page
 * input ends up under it. This resizes the activity's content to the part of the window the
 * keyboard leaves visible.
 */
class AndroidBug5497Workaround private constructor(private val content: View) {

    private var usableHeightPrevious = 0

    init {
        // Runs on every layout pass of the window, not only when the keyboard changes.
        content.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        // requestLayout below starts another layout pass; stopping on an unchanged height ends
        // that loop.
        if (usableHeightNow == usableHeightPrevious) return
        val params = content.layoutParams
        // The root view height is the full window, keyboard included.
        val usableHeightSansKeyboard = content.rootView.height
        val heightDifference = usableHeightSansKeyboard - usableHeightNow
        // A difference above a quarter of the screen is taken as the keyboard being shown.
        params.height = if (heightDifference > usableHeightSansKeyboard / 4) {
            usableHeightSansKeyboard - heightDifference
        } else {
            // A small difference, such as a bar, restores the full height.
            FrameLayout.LayoutParams.MATCH_PARENT
        }
        content.requestLayout()
        usableHeightPrevious = usableHeightNow
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        content.getWindowVisibleDisplayFrame(r)
        // The bottom edge, not the height, so a top inset is not subtracted.
        return r.bottom
    }

    companion object {
        /**
         * Watches the activity's content view; call after its content view is set.
         */
        @JvmStatic
        fun assistActivity(activity: Activity) {
            // The first child of android.R.id.content is the view set by setContentView; with no
            // child nothing is watched.
            val content = activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) ?: return
            AndroidBug5497Workaround(content)
        }
    }
}
