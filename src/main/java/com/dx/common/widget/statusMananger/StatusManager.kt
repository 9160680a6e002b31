package com.dx.common.widget.statusMananger

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Swaps a content view for named status views. A status view is built on its first show and
 * placed next to the content, with the content's layout params; clicks it reports through
 * setOnClickEvent reach the builder's setOnClick.
 */
class StatusManager private constructor(
    private val context: Context,
    private val contentView: View,
    private val statusViews: Map<String, StatusView>,
    private val onClick: ((name: String) -> Unit)?
) {

    /**
     * One view per name, built on the first show and reused later. Views are never removed.
     */
    private val shownViews = HashMap<String, View>()

    /**
     * Shows the status registered under name instead of the content.
     */
    fun showStatus(name: String) {
        // An unregistered name is ignored, and content and status visibility stay as they were.
        val statusView = statusViews[name] ?: return
        val view = shownViews.getOrPut(name) {
            statusView.createView(context, this).also { addNextToContent(it) }
        }
        contentView.visibility = View.GONE
        // Only the requested status is VISIBLE. Every other status built earlier is hidden.
        shownViews.values.forEach { it.visibility = if (it === view) View.VISIBLE else View.GONE }
    }

    /**
     * Hides every status view and shows the content again.
     */
    fun showContent() {
        shownViews.values.forEach { it.visibility = View.GONE }
        contentView.visibility = View.VISIBLE
    }

    fun setOnClickEvent(name: String) {
        onClick?.invoke(name)
    }

    private fun addNextToContent(view: View) {
        // Without a parent the view is built and kept, but it is not added to any layout.
        val parent = contentView.parent as? ViewGroup ?: return
        // A copy of the content's params gives the status view the same constraints, weight,
        // gravity or margins without sharing one params object between two views.
        val params = when (val lp = contentView.layoutParams) {
            is ConstraintLayout.LayoutParams -> ConstraintLayout.LayoutParams(lp)
            is LinearLayout.LayoutParams -> LinearLayout.LayoutParams(lp)
            is FrameLayout.LayoutParams -> FrameLayout.LayoutParams(lp)
            is ViewGroup.MarginLayoutParams -> ViewGroup.MarginLayoutParams(lp)
            else -> ViewGroup.LayoutParams(lp)
        }
        // Inserted right after the content, so in a LinearLayout it takes the content's slot while
        // the content is GONE.
        parent.addView(view, parent.indexOfChild(contentView) + 1, params)
    }

    class Builder(private val context: Context) {

        private var contentView: View? = null
        /**
         * A later setStatus with the same name replaces the earlier view.
         */
        private val statusViews = LinkedHashMap<String, StatusView>()
        private var onClick: ((name: String) -> Unit)? = null

        fun setContentStatus(view: View) = apply { contentView = view }

        fun setStatus(name: String, statusView: StatusView) = apply { statusViews[name] = statusView }

        fun setOnClick(onClick: (name: String) -> Unit) = apply { this.onClick = onClick }

        /**
         * Throws IllegalArgumentException when setContentStatus was never called.
         */
        fun builder() = StatusManager(
            context,
            requireNotNull(contentView) { "setContentStatus first" },
            statusViews,
            onClick
        )
    }
}
