/*
 * Creates a non-cancellable progress dialog on the top activity, and shows or dismisses it. Every
 * helper accepts null, so callers can pass what getLoadingDialog returned without checking it.
 */
package com.dx.common.utils.loading

import android.app.Dialog
import android.app.ProgressDialog
import com.blankj.utilcode.util.ActivityUtils

/**
 * 网络请求的加载框
 */
object LoadingDialogUtil {

    /** 在当前顶部的页面上创建加载框,NONE或没有页面时为null */
    fun getLoadingDialog(type: LoadingType): Dialog? {
        if (type == LoadingType.NONE) return null
        val activity = ActivityUtils.getTopActivity() ?: return null
        return ProgressDialog(activity).apply {
            setMessage("加载中...")
            // Back cannot close it; only dimssDialog does.
            setCancelable(false)
        }
    }

    fun showDialog(dialog: Dialog?) {
        if (dialog != null && !dialog.isShowing) dialog.show()
    }

    fun dimssDialog(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing) dialog.dismiss()
    }

    fun isShowing(dialog: Dialog?) = dialog?.isShowing == true
}
