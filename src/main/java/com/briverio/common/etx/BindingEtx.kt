package com.briverio.common.etx

import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Sets the layout as the activity's content and returns its binding.
 */
fun <T : ViewDataBinding> Activity.getDataBinding(layoutId: Int): T =
    DataBindingUtil.setContentView(this, layoutId)

/**
 * Inflates the layout with the fragment's inflater, unattached; onCreateView returns its root.
 */
fun <T : ViewDataBinding> Fragment.getDataBinding(layoutId: Int): T =
    DataBindingUtil.inflate(layoutInflater, layoutId, null, false)
