package com.briverio.common.dialog

import android.app.Dialog
import android.content.Context
import com.briverio.common.R

/**
 * Loading mask shown over the web chat page while the page signs in; the page scripts dismiss it.
 * A touch outside does not close it, back does.
 */
class MaskDialog(context: Context) : Dialog(context, R.style.mask_dialog) {
    init {
        setContentView(R.layout.dialog_mask)
        // Only outside touches are turned off; cancelable keeps its default, so back still closes
        // it.
        setCanceledOnTouchOutside(false)
    }
}
