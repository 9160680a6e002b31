/*
 * Carries an error's code, message and an optional success flag.
 */
package com.dx.common.net

data class RequestErr(
    val code: Int,
    val message: String,
    val success: Boolean?
)
