/*
 * Wraps the update-check response under a single data field.
 */
package com.dx.common.utils.upDateApk

data class ApkBean(
    val data: ApkInfo
)
