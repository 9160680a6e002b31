/*
 * Shows the privacy consent notice with two inline links and reports whether the user agreed.
 * initView builds the styled text with SpanUtils. Each link opens ProtocolWebActivity with a url
 * extra taken from AllConfig. The disagree and agree buttons dismiss the popup and pass false or
 * true to onClick. Outside taps and back presses are disabled, so only those two buttons close it.
 */
package com.dx.common.pop

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.dx.common.utils.AllConfig
import com.briverio.common.ProtocolWebActivity
import com.briverio.common.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class ProtocolPopup(context: Context, private val onClick: (Boolean) -> Unit) :
    BasePopupWindow(context) {
    init {
        setContentView(R.layout.popup_protocol)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        initView()
    }

    private fun initView() {
        val content: TextView = findViewById(R.id.tv_content)
        val spanUtils = SpanUtils()
        // Lines are joined with appendLine. Each setClickSpan applies to the segment appended just
        // before it, so each link covers only its bracketed title.
        spanUtils.append("感谢您使用" + context.getString(R.string.app_tag) + "，我们非常重视隐私和个人信息保护，在您使用的过程中，我们可能会对您的部分个人信息进行收集、使用和共享")
            .appendLine()
            .append("1、在您使用我方提供的服务时，建议您详细阅读本平台《隐私政策》，详细了解我方如何收集、存储、使用、披露和保护您的个人信息。")
            .appendLine()
            .append("2、我们仅会根据我们提供的服务需要而收集必要的用户信息，您的系统权限仅在您的授权同意后，在您授权范围内进行访问。")
            .appendLine()
            .append("3、我们可能在获得您的授权后申请系统设备权限收集设备信息、日志信息，用于保障软件正常运行和安全风控。并申请存储权限，用于下载及缓存相关文件。")
            .appendLine()
            .append("4、摄像头、麦克风、相册、存储空间等敏感信息均不会默认或强制开启收集。")
            .appendLine()
            .append("5、未经您同意，我们不会出售或出租您的任何信息。更多详细信息，欢迎您点击查看")
            .append("《用户协议》").setClickSpan(object : ClickableSpan() {
                // Opens the user agreement page. The second link differs only in passing
                // HTML_YSXY.
                override fun onClick(widget: View) {
                    val intent = Intent(context, ProtocolWebActivity::class.java)
                    intent.putExtra("url", AllConfig.HTML_YHXY)
                    context.startActivity(intent)
                }

                // Sets the colour to blue without calling super, so ClickableSpan's default link
                // colour and underline are not applied.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.BLUE
                }
            })
            .append("和")
            .append("《隐私政策》").setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, ProtocolWebActivity::class.java)
                    intent.putExtra("url", AllConfig.HTML_YSXY)
                    context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.BLUE
                }
            })
            .append("了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务")
        content.text = spanUtils.create()
        // Without LinkMovementMethod, the TextView does not route taps to the ClickableSpans, so
        // the links would not respond.
        content.movementMethod = LinkMovementMethod.getInstance()

        // Disagree dismisses first and then reports false, leaving the caller to decide what
        // refusal means.
        findViewById<TextView>(R.id.tv_disagree).setOnClickListener {
            dismiss()
            onClick(false)
        }
        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            dismiss()
            onClick(true)
        }
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN)
            .withScale(ScaleConfig.CENTER).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT)
            .withScale(ScaleConfig.CENTER).toDismiss()
    }
}
