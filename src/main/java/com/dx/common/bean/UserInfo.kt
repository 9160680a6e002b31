package com.dx.common.bean

//用户分享信息
data class UserInfo(
    val phone: String,
    val shareUrl: String
)
