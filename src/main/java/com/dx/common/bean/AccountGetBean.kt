/*
 * Holds one account's email, API password, VPN endpoint and credentials, plus a keep-alive
 * interval.
 */
package com.dx.common.bean

data class AccountGetBean(
    val id: String,
    val email: String,
    val openApiPassword: String,
    val vpnIp: String,
    val vpnPort: String,
    val vpnUserName: String,
    val vpnPassword: String,
    val keepLiveInterval: Int
)
