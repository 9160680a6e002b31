package com.dx.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.briverio.common.R
import com.dx.common.utils.getDp2

/**
 * Bottom tab bar built from the menu named by the layout attribute oneMenu: one tab (icon over
 * title) per item. The selected tab is in the selected state, so the item colour list
 * (state_selected) tints its icon and title.
 */
class OneBottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var listener: ((item: MenuItem, position: Int) -> Boolean)? = null

    init {
        orientation = HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.One_StyleBottomLayout)
        val menuRes = a.getResourceId(R.styleable.One_StyleBottomLayout_oneMenu, 0)
        a.recycle()
        if (menuRes != 0) setMenu(menuRes)
    }

    private fun setMenu(menuRes: Int) {
        // The PopupMenu only supplies an empty Menu to inflate into; it is never shown.
        val menu: Menu = PopupMenu(context, this).menu
        MenuInflater(context).inflate(menuRes, menu)
        // Earlier tabs are dropped, so the children are exactly the menu items in order.
        removeAllViews()
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            addView(createTab(item, i), LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // The first tab starts selected without the listener being called.
        select(0)
    }

    private fun createTab(item: MenuItem, position: Int) = LinearLayout(context).apply {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Square icons of 24 dp, rounded to whole pixels.
        addView(ImageView(context).apply { setImageDrawable(item.icon) }, LayoutParams(getDp2(24), getDp2(24)))
        addView(TextView(context).apply {
            text = item.title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        })
        setOnClickListener {
            // A missing listener or one returning true selects the tab; only false keeps the old
            // selection.
            if (listener?.invoke(item, position) != false) select(position)
        }
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
    }

    /**
     * Colour list (a selector resource) for the icons and titles of the tabs.
     */
    fun setItemColorStateList(res: Int) {
        val colors: ColorStateList = ContextCompat.getColorStateList(context, res) ?: return
        for (i in 0 until childCount) {
            // Relies on the layout from createTab: child 0 is the icon, child 1 the title.
            val tab = getChildAt(i) as LinearLayout
            (tab.getChildAt(0) as ImageView).imageTintList = colors
            (tab.getChildAt(1) as TextView).setTextColor(colors)
        }
    }

    /**
     * Called on each tab tap with the menu item and its position; returning true selects it.
     */
    fun setOnItemSelectedListener(listener: (item: MenuItem, position: Int) -> Boolean) {
        this.listener = listener
    }
}
