package com.dx.common.bean

//登录结果
data class UserLoginBean(
    val token: String,
)
