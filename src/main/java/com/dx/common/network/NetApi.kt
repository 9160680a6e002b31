package com.dx.common.network

import com.briverio.common.base.BaseApp
import com.dx.common.utils.Preference

/**
 * 服务端接口地址
 */
object NetApi {
    /** 服务器地址(设置项,保存在本地),以/结尾 */
    var baseUrl: String by Preference(BaseApp.application, "baseUrl", "http://127.0.0.1:8765/", "netConfig")

    //用户信息
    const val userInfo = "user/info"

    //加密数据测试
    const val testEc = "test/ec"

    //获取验证码
    const val code = "user/code"

    //验证码登录
    const val login = "user/login"

    //退出登录
    const val logout = "user/logout"

    //注销账号
    const val accountCancellation = "user/cancellation"

    //提问
    const val aiAsk = "ai/ask"

    //获取回答
    const val aiAnswer = "ai/answer"

    //生成图片
    const val aiMakeImg = "ai/makeImg"

    //版本更新
    const val versionUpdate = "app/versionUpdate"

    //全局配置
    const val globalConfig = "app/globalConfig"

    //获取网页对话账号
    const val accountGet = "account/get"

    //网页对话错误上报
    const val reportError = "account/reportError"

    //网页对话保活上报
    const val headerUp = "account/headerUp"

    //用户协议页面
    const val htmlYhxy = "html/yhxy.html"

    //隐私政策页面
    const val htmlYsxy = "html/ysxy.html"

    /** 接口的完整地址 */
    fun getRealApi(path: String) = baseUrl + path
}
