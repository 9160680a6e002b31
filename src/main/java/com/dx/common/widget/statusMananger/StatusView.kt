package com.dx.common.widget.statusMananger

import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * One status page (maintenance, error, ...) a StatusManager can show in place of its content.
 */
abstract class StatusView {

    /** The message label of the built view, if it has one, for later text changes. */
    var tvMessage: TextView? = null

    /**
     * Builds the view; a tap meant as a status event calls statusManager.setOnClickEvent(name).
     */
    abstract fun createView(context: Context, statusManager: StatusManager): View
}
