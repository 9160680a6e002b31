/*
 * Implements a phone-number and SMS-code login screen as an abstract activity whose subclasses
 * decide where to go after login through toMainPage. onGetVerifyClick validates the phone and
 * hands it to sendVerify, which posts it and, on a zero response code, starts a 60-second
 * countdown on the get-code button. loginCode(View) checks the agreement checkbox, the phone and
 * the code, then the private loginCode posts them, stores the returned token, calls toMainPage and
 * finishes. The agreement text gets clickable spans that toggle the checkbox or open
 * ProtocolWebActivity. On early launches a two-step overlay guide with audio runs, and the step it
 * reached is saved in guideLogin.
 */
package com.briverio.common

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dx.common.bean.UserLoginBean
import com.dx.common.net.EasyClient
import com.dx.common.net.Method
import com.dx.common.net.NoNetworkException
import com.dx.common.net.RequestBase
import com.dx.common.net.TimeCount
import com.dx.common.network.NetApi
import com.dx.common.network.NetConfig
import com.dx.common.utils.AllConfig
import com.dx.common.utils.QMUITouchableSpan
import com.dx.common.utils.ToolsUtil
import com.dx.common.utils.UserConfig
import com.dx.common.utils.getDp
import com.dx.common.utils.getDp2
import com.dx.common.utils.gson.GsonUtils
import com.dx.common.utils.loading.LoadingType
import com.dx.common.utils.loge
import com.dx.common.utils.media.GuideMediaPlayUtil
import com.google.gson.reflect.TypeToken
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.CurtainFlow
import com.qw.curtain.lib.Padding
import com.qw.curtain.lib.flow.CurtainFlowInterface
import com.qw.curtain.lib.shape.RoundShape
import com.briverio.common.base.BaseApp
import com.briverio.common.databinding.ActivityLoginBinding
import com.briverio.common.etx.checkPhoneNum
import com.briverio.common.etx.getDataBinding
import com.briverio.common.etx.toast
import java.io.IOException
import retrofit2.HttpException

/**
 * Subclasses must implement toMainPage, which is only called after a successful login with
 * non-null data and just before this activity finishes.
 */
abstract class LoginActivity : AppCompatActivity() {

    /**
     * Built in onCreate, started only when sendVerify gets a zero response code, and cancelled in
     * onDestroy.
     */
    private var timeCount: TimeCount? = null

    /**
     * Persisted preference holding the last guide step reached, 0 before the guide has ever run;
     * onCreate shows the guide while it is below 2.
     */
    private var guideLogin by UserConfig.userPreference("guideLogin", 0, "statistics")

    /**
     * Inflated on first access in onCreate; the span click handlers and network callbacks read it
     * later, so it must exist before they fire.
     */
    private val binding by lazy {
        getDataBinding<ActivityLoginBinding>(R.layout.activity_login)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        //验证码 条目 是否显示
        binding.llVerifyLogin.visibility = View.VISIBLE

        binding.llVerifyOther.visibility = View.GONE

        binding.llProtocol.visibility = View.VISIBLE

        // Counts down 60 000 ms in 1000 ms ticks on tvGetVerify, but is not started until a code
        // request succeeds; the callback clears the pressed state that sendVerify sets.
        timeCount =
            TimeCount(60 * 1000, 1000, binding.tvGetVerify, "#191E30", "#191E30", "#191E30")
        timeCount?.setCallBack {
            binding.tvGetVerify.isPressed = false

        }

        // Tapping anywhere on the row toggles the checkbox, the same effect as tapping the first
        // span from generateSp.
        binding.llAgreeProtocol.setOnClickListener {
            binding.cbAgreeProtocol.isChecked = !binding.cbAgreeProtocol.isChecked
        }
        // Without LinkMovementMethod the clickable spans set on the next line would receive no
        // taps.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()

        binding.tvProtocol.text = generateSp(resources.getString(R.string.app_login_step2))

        // With guideLogin at 0 or 1 the guide is posted to run 300 ms later on the main thread;
        // once step 2 has been recorded it never shows again.
        if (guideLogin < 2) {
            Handler(Looper.getMainLooper()).postDelayed({
                showGuideView()
            }, 300)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not keep ticking against the button after the activity is
        // gone.
        timeCount?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Guide audio is released whenever the activity leaves the foreground, not only after
        // login.
        GuideMediaPlayUtil.releaseMedia()
    }

    /**
     * 获取验证码
     */
    fun onGetVerifyClick(view: View) {
        // Every input check trims the text, and sendVerify and loginCode get the trimmed text.
        if (binding.etPhone.text.toString().trim().isEmpty()) {
            toast("请输入手机号")
        } else if (binding.etPhone.text.toString().trim().length >= 11 && binding.etPhone.text.toString()
                .trim().checkPhoneNum()
        ) {
            // Example: " 13800000000 " trims to 11 characters, passes the length check, and is
            // sent only if checkPhoneNum also accepts it.
            sendVerify(binding.etPhone.text.toString().trim())
        } else {
            toast("请输入正确的手机号")
        }
    }

    /**
     * 获取验证码
     */
    private fun sendVerify(phone: String) {
        // The request body is the JSON object with the single key "phone".
        val params = hashMapOf<String, Any>()
        params["phone"] = phone

        // The anonymous TypeToken subclass keeps the generic type RequestBase<Any> so the response
        // can be parsed with it.
        val typeToken = object : TypeToken<RequestBase<Any>>() {}
        EasyClient<Any>().apply {
            initTypeToken(typeToken)
            NetConfig.appConfig(this)
            url = NetApi.getRealApi(NetApi.code)
            loading = LoadingType.GENERAL
            jsonParams = GsonUtils.toJson(params)
            // Code 0 is treated as success; any other code shows the server's message and leaves
            // the button free for another try.
            onResult = { _, request, _, _ ->
                if (request.code == 0) {
                    timeCount?.start()
                    binding.tvGetVerify.isPressed = true
                } else {
                    toast(request.message)
                }
            }
            onError = {
                val tips = when {
                    it is HttpException -> "服务暂不可用"
                    it is IOException -> "您的网络不给力，请稍后再试"
                    it is NoNetworkException -> "您的网络不给力，请稍后再试"
                    else -> "系统错误，请重试"
                }
                toast(tips)
            }
            method = Method.POST
            lifecycle = this@LoginActivity.lifecycle
        }.asyn()
    }

    /**
     * Public click handler taking a View, overloading the private loginCode that sends the
     * request; checks run in order: double-tap guard, agreement, phone, then code.
     */
    fun loginCode(v: View) {
        if (ToolsUtil.isFastDoubleClick()) return
        // The agreement is checked before any field, so an unchecked box produces its message even
        // when the phone is empty.
        if (!binding.cbAgreeProtocol.isChecked) {
            toast("请仔细阅读用户协议和隐私政策并勾选")
            return
        }
        if (binding.etPhone.text.toString().trim().isEmpty()) {
            toast("请输入手机号")
        } else if (binding.etPhone.text.toString().trim().length >= 11 && binding.etPhone.text.toString()
                .trim().checkPhoneNum()
        ) {
            if (binding.etVerifyCode.text.toString().trim().isEmpty()) {
                toast("请输入验证码")
            } else if (binding.etVerifyCode.text.toString().trim().length < 4) {
                toast("请输入正确的验证码")
            } else {
                loginCode(binding.etPhone.text.toString().trim(), binding.etVerifyCode.text.toString().trim())
            }
        } else {
            toast("请输入正确的手机号")
        }
    }

    /**
     * 登录
     */
    private fun loginCode(phone: String, smsCode: String) {
        // The request body holds the keys "phone" and "smsCode".
        val params = hashMapOf<String, Any>()
        params["phone"] = phone
        params["smsCode"] = smsCode

        val typeToken = object : TypeToken<RequestBase<UserLoginBean>>() {}
        EasyClient<UserLoginBean>().apply {
            initTypeToken(typeToken)
            NetConfig.appConfig(this)
            url = NetApi.getRealApi(NetApi.login)
            loading = LoadingType.GENERAL
            jsonParams = GsonUtils.toJson(params)
            onResult = { _, request, _, _ ->
                if (request.code == 0) {
                    // A zero code with null data does nothing: no token, no navigation and no
                    // message.
                    request.data?.also { userLoginBean ->
                        UserConfig.token = userLoginBean.token
                        toMainPage()
                        GuideMediaPlayUtil.releaseMedia()
                        // Finishing removes the login screen from the back stack after navigation.
                        finish()
                    }
                } else {
                    toast(request.message)
                }
            }
            onError = {
                val tips = when {
                    it is HttpException -> "服务暂不可用"
                    it is IOException -> "您的网络不给力，请稍后再试"
                    it is NoNetworkException -> "您的网络不给力，请稍后再试"
                    else -> "系统错误，请重试"
                }
                toast(tips)
            }
            method = Method.POST
            lifecycle = this@LoginActivity.lifecycle
        }.asyn()
    }

    /**
     * 生成 SpannableString
     *
     */
    fun generateSp(text: String): SpannableString {
        // Each of the three loops finds every occurrence of its phrase, searching again from the
        // end of the previous match, and stops when indexOf returns -1; each phrase is 6
        // characters long, so a match at index 10 gets a span over 10 to 16.
        val sp = SpannableString(text)
        var start = text.indexOf("请阅读并同意")
        while (start > -1) {
            val end = start + "请阅读并同意".length
            sp.setSpan(object : QMUITouchableSpan(
                Color.parseColor("#BCBCBC"),
                Color.parseColor("#BCBCBC"),
                0, 0
            ) {
                override fun onSpanClick(widget: View) {
                    binding.cbAgreeProtocol.isChecked = !binding.cbAgreeProtocol.isChecked
                    // Clearing highlightColor removes the tap highlight that LinkMovementMethod
                    // draws over a clicked span.
                    binding.tvProtocol.highlightColor = Color.TRANSPARENT
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            start = text.indexOf("请阅读并同意", end)
        }

        start = text.indexOf("《用户协议》")
        while (start > -1) {
            val end = start + "《用户协议》".length
            sp.setSpan(object : QMUITouchableSpan(
                Color.parseColor("#BCBCBC"),
                Color.parseColor("#BCBCBC"),
                0, 0
            ) {
                override fun onSpanClick(widget: View) {
                    binding.tvProtocol.highlightColor = Color.TRANSPARENT
                    startActivity(
                        Intent(
                            this@LoginActivity,
                            ProtocolWebActivity::class.java
                        ).apply {
                            // The page address is passed under the extra key "url"; the privacy
                            // span below does the same with AllConfig.HTML_YSXY.
                            putExtra("url", AllConfig.HTML_YHXY)
                        })
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            start = text.indexOf("《用户协议》", end)
        }

        start = text.indexOf("《隐私政策》")
        while (start > -1) {
            val end = start + "《隐私政策》".length
            sp.setSpan(object : QMUITouchableSpan(
                Color.parseColor("#BCBCBC"),
                Color.parseColor("#BCBCBC"),
                0, 0
            ) {
                override fun onSpanClick(widget: View) {
                    binding.tvProtocol.highlightColor = Color.TRANSPARENT
                    startActivity(
                        Intent(
                            this@LoginActivity,
                            ProtocolWebActivity::class.java
                        ).apply {
                            putExtra("url", AllConfig.HTML_YSXY)
                        })
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            start = text.indexOf("《隐私政策》", end)
        }
        return sp
    }

    /***
     * 首启引导
     */
    private fun showGuideView() {
        // The value 6 goes through getDp2 for the highlight paddings and getDp for the get-code
        // button's corner radius.
        val padding = 6

        // Step 1 highlights the phone field and the get-code button; back press does not dismiss
        // it.
        val curtain = Curtain(this)
            .withPadding(binding.llEtPhone, Padding.all(getDp2(padding)))
            .withShape(
                binding.tvGetVerify,
                RoundShape(getDp(padding))
            )
            .setNoCurtainAnimation(true)
            .setCancelBackPressed(false)
            .setTopView(R.layout.guide_login1)

        // Step 2 highlights the code field, the login button and the agreement checkbox, the last
        // with a smaller padding of 4.
        val curtain2 = Curtain(this)
            .withPadding(binding.llEtVer, Padding.all(getDp2(padding)))
            .withPadding(binding.llLoginBtn, Padding.all(getDp2(padding)))
            .withPadding(binding.cbAgreeProtocol, Padding.all(getDp2(4)))
            .setNoCurtainAnimation(true)
            .setCancelBackPressed(false)
            .setTopView(R.layout.guide_login2)

        CurtainFlow.Builder()
            .with(1, curtain)
            .with(2, curtain2)
            .create()
            .start(object : CurtainFlow.CallBack {
                override fun onProcess(
                    currentId: Int,
                    curtainFlow: CurtainFlowInterface?
                ) {
                    // Saving each step id as it is shown means leaving during step 1 keeps
                    // guideLogin at 1, so the guide runs again on the next launch.
                    guideLogin = currentId
                    when (currentId) {
                        1 -> {
                            // Tapping the step 1 overlay advances to step 2; tapping the step 2
                            // overlay ends the flow.
                            curtainFlow?.findViewInCurrentCurtain(R.id.cl_guide_login1)
                                ?.setOnClickListener {
                                    curtainFlow.push()
                                }

                            // Each step passes two audio file names to GuideMediaPlayUtil, which
                            // onPause and a successful login release.
                            GuideMediaPlayUtil.playMedia(
                                BaseApp.application,
                                "2input_phone_click_ver_cn.mp3",
                                "2input_phone_click_ver_en.mp3"
                            )
                        }

                        2 -> {
                            curtainFlow?.findViewInCurrentCurtain(R.id.cl_guide_login2)
                                ?.setOnClickListener {
                                    curtainFlow.finish()
                                }

                            GuideMediaPlayUtil.playMedia(
                                BaseApp.application,
                                "3input_ver_agree_protocol_in_login_cn.mp3",
                                "3input_ver_agree_protocol_in_login_en.mp3"
                            )
                        }
                    }


                }

                // Finishing the flow only logs the stored step; guideLogin was already updated in
                // onProcess.
                override fun onFinish() {
                    "onFinish:guideLogin=$guideLogin".loge("guide")
                }
            })
    }

    abstract fun toMainPage()

}
