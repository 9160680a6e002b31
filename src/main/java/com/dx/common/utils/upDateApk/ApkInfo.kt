/*
 * Every field is a String defaulting to empty, so version codes and flags must be parsed before
 * they can be compared numerically.
 */
package com.dx.common.utils.upDateApk

data class ApkInfo(
    val current_version_code: String = "",
    val current_version_id: String = "",
    val current_version_mini: String = "",
    val download_type: String = "",
    val download_url: String = "",
    val is_need_upgrade: String = "",
    val latest_version_code: String = "",
    val latest_version_id: String = "",
    val latest_version_mini: String = "",
    val upgrade_point: String = "",
    val upgrade_type: String = ""
)
