package com.dx.common.bean

//全局配置
data class GlobalConfig(
    val windowType: Int,
)
