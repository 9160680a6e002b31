package com.dx.common.utils.loading

/**
 * 请求时的过渡动画类型
 */
enum class LoadingType {
    //不显示
    NONE,
    //通用加载框
    GENERAL
}
