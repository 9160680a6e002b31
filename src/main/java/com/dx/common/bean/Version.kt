package com.dx.common.bean

//版本信息
data class Version(
    val appType: Int,
    val compel: Int, //是否强制
    val downUrl: String,
    val version: String,
)
