package com.briverio.nativeapp.page.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.webkit.ProxyConfig
import androidx.webkit.ProxyController
import androidx.webkit.WebViewFeature

import com.dx.common.bean.AccountGetBean
import com.dx.common.config.Constant
import com.dx.common.network.NormalNet
import com.dx.common.utils.UserConfig
import com.dx.common.utils.dp2
import com.dx.common.utils.media.GuideMediaPlayUtil
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.IGuide
import com.qw.curtain.lib.Padding
import com.briverio.common.base.BaseApp
import com.briverio.common.bus.ReloadPageClick
import com.briverio.common.dialog.MaskDialog
import com.briverio.common.etx.getDataBinding
import com.briverio.common.etx.log
import com.briverio.nativeapp.MainActivity
import com.briverio.nativeapp.R
import com.briverio.nativeapp.databinding.FragmentSearchWebBinding
import com.briverio.nativeapp.utils.AndroidBug5497Workaround

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class MainSearchWebFragment : Fragment(), View.OnTouchListener {
    private val binding: FragmentSearchWebBinding by lazy {
        getDataBinding(R.layout.fragment_search_web)
    }
    lateinit var dialog: MaskDialog
    private var start = 0L
    private var end = 0L
    private var gptId = "-1"
    private var headerFlag = false
    private var needToNative = false
    private var heardJob: Job? = null
    private var isFirst: Boolean by UserConfig.userPreference("isFirst", true, "statistics")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AndroidBug5497Workaround.assistActivity(requireActivity())
        dialog = MaskDialog(requireContext())
        loadWeb()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        //1 获取系统中状态栏的高度
        val statusBarHeightId = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        val statusBarHeight = resources.getDimensionPixelSize(statusBarHeightId)
        //2 获取标题栏布局的对象，并设置高度为状态栏的高度
        val topBarLayparam = binding.topView.layoutParams
        topBarLayparam.height = statusBarHeight
        //加载刷新
        binding.llReLoad.setOnClickListener {
            doVoice(View.GONE)
            if (needToNative) {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        MainActivity::class.java
                    ).putExtra("type", 0)
                )
                requireActivity().finish()
            } else {
                errorFlag = false
                loadWeb()
            }
        }
        binding.ivReLoad.setOnClickListener {
            log("needToNative == $needToNative")
            doVoice(View.GONE)
            if (needToNative) {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        MainActivity::class.java
                    ).putExtra("type", 0)
                )
                requireActivity().finish()
            } else {
                errorFlag = false
                loadWeb()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        if (userVisibleHint) {
            //不可见
            onUserHint()
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            onUserVisible()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        heardJob?.cancel()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            if (isResumed) {
                //可见
                onUserVisible()
            }
        } else {
            //不可见
            onUserHint()
        }
    }

    private fun loadWeb() {
        NormalNet.accountGet(this@MainSearchWebFragment, { accountGetBean: AccountGetBean? ->
            loadChat(accountGetBean)
        })
    }

    private fun loadChat(accountGetBean: AccountGetBean?) {
        log("accountGetBean = ${accountGetBean?.vpnIp}, ${accountGetBean?.vpnPort}, ${accountGetBean?.vpnUserName}")
        if (accountGetBean == null) {
            return
        }
        gptId = accountGetBean.id
        var email: String by UserConfig.userPreference("email", "")
        var pass: String by UserConfig.userPreference("pass", "")
        if (accountGetBean.keepLiveInterval > 0) {
            startHeard(accountGetBean.keepLiveInterval)
        }
        dialog.show()
        showFlag = false
        errorFlag = false
        log("缓存: $email")
        log("网络: ${accountGetBean.email}")
        if (email != accountGetBean.email) {
            binding.wb.clearHistory()
            CookieManager.getInstance().removeAllCookies { }
            email = accountGetBean.email
        }
        pass = accountGetBean.openApiPassword
        binding.wb.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true // 允许使用 JavaScript 打开窗口
            useWideViewPort = true // 是否使用 wide viewport  即视窗大小= 加载的网页大小
            loadWithOverviewMode = true // 是否以概览模式加载网页  即自适应屏幕
            domStorageEnabled = true   //设置适应Html5的一些方法
            allowFileAccess = true // 加载本地文件 file://
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        binding.wb.webViewClient = object : WebViewClient() {
            //VPN: the proxy account goes to the proxy's own challenge only
            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler?,
                host: String?,
                realm: String?
            ) {
                if (accountGetBean == null || host != accountGetBean.vpnIp) {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm)
                } else {
                    handler?.proceed(accountGetBean.vpnUserName, accountGetBean.vpnPassword)
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest,
                error: WebResourceError?
            ) {
                val s = request.url.toString()
                if (s.contains("chat.openai.com/chat")) {
                    errorFlag = true
                    reportOpenaiError(netError, (error?.description ?: "") as String)
                    requireActivity().runOnUiThread {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                        doVoice(View.VISIBLE)
                    }
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                log("url = $url")
                if (url.contains("auth0.openai.com/authorize")) {
                    view.loadUrl(
                        """
                            javascript:function change() {
                                window.AndroidApi.dialogShow(false);
                                setTimeout(()=>{
                                    document.querySelector("#username").value = ${JSONObject.quote(email)};
                                    document.querySelector("._button-login-id").click();
                                    window.AndroidApi.startTime();
                                },3000);
                                
                              const muiTypeTimer = () => {
                                setTimeout(() => {
                                  let muiTypeErr = document.getElementsByClassName('MuiTypography-root MuiTypography-h1 mui-style-lg1k70');
                                  if (
                                    muiTypeErr &&
                                    muiTypeErr[0]&&
                                    muiTypeErr[0].textContent==='Oops! Something went wrong.'
                                  ) {
                                    if (!window.AndroidApi.getErrorFlag()) {
                                            window.AndroidApi.dialogDismiss();
                                            window.AndroidApi.showErrorDialog("oops", "error oops");
                                            return false;
                                    }
                                  }
                                  muiTypeTimer()
                                }, 1000);
                              };
                              muiTypeTimer();
                              
                              const looksTimer = () => {
                                    setTimeout(() => {
                                      let looksErr = document.getElementsByTagName("html");
                                      if (
                                        looksErr &&
                                        looksErr[0]&&
                                        document.getElementsByTagName("html")[0].innerHTML.indexOf('Looks like something went wrong')>-1
                                      ) {
                                        if (!window.AndroidApi.getErrorFlag()) {
                                            window.AndroidApi.dialogDismiss();
                                            window.AndroidApi.showErrorDialog("oops", "Looks like something went wrong");
                                            return false;
                                        }
                                      }
                                      looksTimer()
                                    }, 1000);
                                };
                                looksTimer();
                            }
                        """.trimIndent()
                    )
                    view.loadUrl("javascript:change();")
                } else if (url.contains("auth0.openai.com/u/login/identifier")) {
                    view.loadUrl(
                        """
                            javascript:function change() {
                                window.AndroidApi.dialogShow(false);
                                setTimeout(()=>{
                                    document.querySelector("#username").value = ${JSONObject.quote(email)};
                                    document.querySelector("._button-login-id").click();
                                    window.AndroidApi.startTime();
                                },3000);
                            }
                        """.trimIndent()
                    )
                    view.loadUrl("javascript:change();")
                } else if (url.contains("auth0.openai.com/u/login/password")) {
                    view.loadUrl(
                        """
                            javascript:function change() {
                                setTimeout(()=>{
                                    document.querySelector("#password").value=${JSONObject.quote(pass)};
                                    document.querySelector(".ulp-button-icon").style.display="none";

                                    document.querySelector("._button-login-password").click();

                                },3000);
                            }
                        """.trimIndent()
                    )
                    view.loadUrl("javascript:change();")
                } else if (url.contains("chat.openai.com/auth/error")) {
                    view.loadUrl("javascript:function change() {\n    const opTimer = () => {\n        setTimeout(() => {\n          let opErr = document.getElementsByClassName('mb-2 text-center text-lg');\n          if (\n            opErr &&\n            opErr[0]&&\n            opErr[0].textContent==='Oops!'\n          ) {\n            if (!window.AndroidApi.getErrorFlag()) {\n                window.AndroidApi.dialogDismiss();\n                window.AndroidApi.showErrorDialog(\"oops\", \"oops\");\n                return false;\n            }\n          }\n          opTimer()\n        }, 1000);\n    };\n    opTimer();\n    \n    const looksTimer = () => {\n        setTimeout(() => {\n          let looksErr = document.getElementsByTagName(\"html\");\n          if (\n            looksErr &&\n            looksErr[0]&&\n            document.getElementsByTagName(\"html\")[0].innerHTML.indexOf('Looks like something went wrong')>-1\n          ) {\n            if (!window.AndroidApi.getErrorFlag()) {\n                window.AndroidApi.dialogDismiss();\n                window.AndroidApi.showErrorDialog(\"oops\", \"Looks like something went wrong\");\n                return false;\n            }\n          }\n          looksTimer()\n        }, 1000);\n    };\n    looksTimer();\n    \n}")
                    view.loadUrl("javascript:change();")
                } else if (url.contains("chat.openai.com/auth/login")) {
                    view.loadUrl("javascript:function change() {\n    setTimeout(()=>{\n        window.AndroidApi.dialogShow(true);\n        if (document.querySelector(\".gap-3 button\")) {\n            document.querySelector(\".gap-3 button\").click();\n        }\n    },2000);\n    \n     const busyTimer = () => {\n        setTimeout(() => {\n        let busyErr = document.getElementsByClassName('text-3xl font-medium');\n        if (\n            busyErr &&\n            busyErr.length>0\n        ) {\n            if (!window.AndroidApi.getErrorFlag()) {\n                  window.AndroidApi.dialogDismiss();\n                  window.AndroidApi.showErrorDialog(\"busy\", \"busy\");\n                  return false;\n            }\n          }\n          busyTimer()\n        }, 1000);\n     };\n     busyTimer();\n}")
                    view.loadUrl("javascript:change();")
                } else if (url.contains("chat.openai.com/chat")) {
                    view.loadUrl("  javascript:function change() {\n     const getLen = () => {\n         let getIframe = document.getElementsByTagName(\"iframe\");\n         if (getIframe) {\n            return getIframe.length;\n         } else {\n            return 0;\n         }\n     };\n     let len = getLen();\n     const timeFor = () => {\n          setTimeout(() => {\n              len = getLen();\n              if (len > 1) {\n                  let getOneIframe = document.getElementsByTagName(\"iframe\")[0];\n                  let sFlag = sessionStorage.getItem('sFlag');\n                  if (!window.AndroidApi.getFlag()) {\n                    window.AndroidApi.dialogDismiss();\n                    document.getElementsByTagName(\"iframe\")[0].style.transform = \"scale(2.5)\";\n                    window.AndroidApi.setFlag(true);\n                  }\n                  return false;\n              } else {\n                  timeFor();\n              }\n          }, 1000);\n    };\n    timeFor();\n\n    let getViewID = null;\n    const timeView = () => {\n      setTimeout(() => {\n        getViewID = document.getElementById(\"challenge-stage\");\n        if (getViewID) {\n          setTimeout(() => {\n            window.AndroidApi.dialogDismiss();\n            document.getElementById(\"challenge-stage\").style.transform = \"scale(3)\";\n            window.AndroidApi.setFlag(true);\n          }, 2000);\n          return false;\n        } else {\n          timeView();\n        }\n      }, 1000);\n    };\n    timeView();\n\n\n    const btnTimer=()=>{\n    setTimeout(()=>{\n        if(document.querySelector('#headlessui-portal-root')){\n          let getBtnClass= document.getElementsByClassName('btn');\n          if(getBtnClass.length==1){\n            getBtnClass[0].click();\n          }\n          if(getBtnClass.length==2){\n            getBtnClass[1].click();\n          }\n        }\n        btnTimer();\n      },1000)\n    };\n    btnTimer();\n  }\n\n  \n  \n  setTimeout(()=>{\n      document.getElementsByClassName(\"bottom-0\")[0].getElementsByClassName('px-3')[0].style.display=\"none\";\n      document.querySelector(\".sticky\").getElementsByTagName(\"button\")[0].style.visibility=\"hidden\";\n      window.AndroidApi.intoMain();\n      \n      document.getElementsByClassName('m-0 w-full resize-none border-0 bg-transparent p-0 pl-2 pr-7 focus:ring-0 focus-visible:ring-0 dark:bg-transparent md:pl-0')[0].placeholder=\"请输入您想问的\";\n  },2000);\n  \n  const errTimer=()=>{\n      setTimeout(()=>{\n            if(!window.AndroidApi.getErrorFlag()){\n                  if(document.getElementsByClassName('stretch') && \n                      document.getElementsByClassName('stretch')[0] &&\n                      document.getElementsByClassName('stretch')[0].getElementsByClassName('mb-3') &&\n                      document.getElementsByClassName('stretch')[0].getElementsByClassName('mb-3').length>0) {\n                      window.AndroidApi.showErrorDialog(\"responseErr\", \"responseErr\");\n                      return false;\n                  }\n            }\n            errTimer();\n           \n      },1000);\n  };\n  errTimer();\n  \n  const accTimer = () => {\n      setTimeout(() => {\n        let accErr = document.getElementsByClassName(\"cf-error-details cf-error-1020\");\n        if (\n          accErr &&\n          accErr[0] &&\n          accErr[0].getElementsByTagName('h1')&&\n          accErr[0].getElementsByTagName('h1').length>0\n        ) {\n          if (!window.AndroidApi.getErrorFlag()) {\n            window.AndroidApi.dialogDismiss();\n            window.AndroidApi.showErrorDialog(\"access\", \"Access denied\");\n            return false;\n          }\n        }\n        accTimer()\n      }, 1000);\n};\naccTimer();\n\nlet sendBtn = document.getElementsByClassName('absolute p-1 rounded-md text-gray-500 bottom-1.5 right-1 md:bottom-2.5 md:right-2 hover:bg-gray-100 dark:hover:text-gray-400 dark:hover:bg-gray-900 disabled:hover:bg-transparent dark:disabled:hover:bg-transparent')[0];\nsendBtn.onclick=()=>{\n  let contentValue = document.getElementsByClassName('m-0 w-full resize-none border-0 bg-transparent p-0 pl-2 pr-7 focus:ring-0 focus-visible:ring-0 dark:bg-transparent md:pl-0')[0].value;\n  if(contentValue){\n    window.AndroidApi.sendBtnClick(0);\n  }\n};\n\nlet saveSendBtn = document.getElementsByClassName('btn flex justify-center gap-2 btn-primary mr-2')[0];\nsaveSendBtn.onclick=()=>{\n  window.AndroidApi.sendBtnClick(1);\n};\n")
                    view.loadUrl("javascript:change();")
                }
            }
        }
        binding.wb.webChromeClient = WebChromeClient()
        binding.wb.addJavascriptInterface(JsObject(binding.wb), "AndroidApi")
        if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            val proxyConfig = ProxyConfig.Builder()
                .addProxyRule("${accountGetBean.vpnIp}:${accountGetBean.vpnPort}")
                .addDirect()
                .build()
            ProxyController.getInstance().setProxyOverride(
                proxyConfig,
                {}) {}
        }
        binding.wb.loadUrl("https://chat.openai.com/chat")
    }

    private fun reportOpenaiError(errType: String, errDes: String) {
        log("上报错误: $errType, $errDes")
        GlobalScope.launch(Dispatchers.IO) {
            NormalNet.reportError(this@MainSearchWebFragment, gptId, errType, errDes)
        }
    }

    private fun initDialog(isInit: Boolean = false) {
        if (isInit) {
            dialog = MaskDialog(requireContext())
        }
    }

    private fun startHeard(time: Int) {
        if (headerFlag) {
            return
        }
        headerFlag = true
        // Keep-alive report, repeated every `time` seconds until the page is destroyed
        heardJob = GlobalScope.launch(Dispatchers.IO) {
            while (true) {
                NormalNet.headerUp(this@MainSearchWebFragment, gptId)
                delay(time * 1000L)
            }
        }
    }

    private fun showGuideView() {
        if (!isFirst) {
            return
        }
        isFirst = false
        Curtain(this)
            .withPadding(binding.topView, Padding.all(0.dp2))
            .setNoCurtainAnimation(true)
            .setTopView(R.layout.guide_main_input)
            .addOnTopViewClickListener(R.id.cl_guide_main_input) { _, guide ->
                guide.dismissGuide()
            }
            .setCallBack(object : Curtain.CallBack {
                override fun onShow(curtain: IGuide) {
                    GuideMediaPlayUtil.playMedia(
                        BaseApp.application,
                        "5input_chat_content_click_send_cn.mp3",
                        "5input_chat_content_click_send_en.mp3"
                    )
                }

                override fun onDismiss(iGuide: IGuide) {
                }
            })
            .show()
    }

    fun doVoice(visible: Int) {
        binding.overLayout.visibility = visible
        if (visible == View.VISIBLE) {
            GuideMediaPlayUtil.playMedia(
                BaseApp.application,
                "6maintained_click_reload_or_add_cn.mp3",
                "6maintained_click_reload_or_add_en.mp3"
            )
        } else {
            GuideMediaPlayUtil.releaseMedia()
        }
    }

    @Subscribe
    fun onMessageEvent(event: ReloadPageClick) {
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return false
    }

    fun onUserHint() {
    }

    fun onUserVisible() {
    }

    /**
     * Bridge exposed to the page scripts as window.AndroidApi.
     */
    inner class JsObject(private val webview: WebView) {

        @JavascriptInterface
        fun startTime() {
            start = System.currentTimeMillis()
            log("start = $start")
        }

        @JavascriptInterface
        fun intoMain() {
            requireActivity().runOnUiThread {
                binding.wb.postDelayed({ showGuideView() }, 2000L)
            }
            dialogDismiss()
            end = System.currentTimeMillis()
            log("end = $end")
            log("耗时 = ${end - start}")
        }

        @JavascriptInterface
        fun dialogDismiss() {
            requireActivity().runOnUiThread {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }

        @JavascriptInterface
        fun dialogShow(needNew: Boolean) {
            requireActivity().runOnUiThread {
                if (needNew) {
                    dialogDismiss()
                }
                initDialog(needNew)
                if (!dialog.isShowing && !errorFlag) {
                    dialog.show()
                }
            }
        }

        @JavascriptInterface
        @Synchronized
        fun setFlag(flag: Boolean) {
            showFlag = flag
        }

        @JavascriptInterface
        @Synchronized
        fun getFlag(): Boolean {
            return showFlag
        }

        @JavascriptInterface
        @Synchronized
        fun showErrorDialog(errType: String, errDes: String) {
            errorFlag = true
            reportOpenaiError(errType, errDes)
            log("errType = $errType $errDes")
            requireActivity().runOnUiThread {
                if (arrayOf(busy, oops).contains(errType)) {
                    needToNative = true
                    doVoice(View.VISIBLE)
                } else {
                    needToNative = false
                    doVoice(View.VISIBLE)
                }
            }
        }

        @JavascriptInterface
        @Synchronized
        fun getErrorFlag(): Boolean {
            return errorFlag
        }

        @JavascriptInterface
        fun sendBtnClick(type: Int) {
            Constant.sendCont++
            when (type) {
                click_btn_send -> log("发送按钮被点击")
                click_btn_savaAndSubmit -> log("Save & Submit按钮被点击")
                click_btn_rightAdd -> log("新建页面按钮被点击")
                click_btn_refresh -> log("刷新按钮被点击")
            }
            log("当前点击: ${Constant.sendCont} ${Thread.currentThread().name}")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MainSearchWebFragment {
            return MainSearchWebFragment()
        }

        var showFlag = false
        var errorFlag = false
        const val click_btn_send = 0
        const val click_btn_savaAndSubmit = 1
        const val click_btn_rightAdd = 2
        const val click_btn_refresh = 3
        const val responseErr = "responseErr"
        const val netError = "netError"
        const val access = "access"
        const val busy = "busy"
        const val oops = "oops"
    }
}
