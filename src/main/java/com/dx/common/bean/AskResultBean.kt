/*
 * Pairs a prompt id and delay with text that may be null.
 */
package com.dx.common.bean

data class AskResultBean(
    val delay: String,
    val promptId: String,
    val text: String?
)
