package com.dx.common.utils

import com.blankj.utilcode.util.PermissionUtils

/**
 * Requests the permissions; agree runs when all are granted, otherwise disagree gets true when any
 * was denied forever.
 */
fun checkPermission(
    permissions: Array<String>,
    disagree: (forever: Boolean) -> Unit,
    agree: () -> Unit
) {
    PermissionUtils.permission(*permissions)
        .callback(object : PermissionUtils.FullCallback {
            override fun onGranted(granted: MutableList<String>) {
                agree()
            }

            override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                // Runs when any permission is refused, even if others were granted; agree then
                // does not run.
                disagree(deniedForever.isNotEmpty())
            }
        })
        .request()
}
