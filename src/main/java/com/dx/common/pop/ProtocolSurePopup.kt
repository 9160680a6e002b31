/*
 * Shows a modal consent dialog that asks the user to accept a user agreement and a privacy policy
 * before entering the app. The body text is one styled string with two blue clickable spans; each
 * span opens ProtocolWebActivity with a "url" extra taken from AllConfig. The agree and disagree
 * buttons both close the popup and report the choice through onClick, true for agree and false for
 * disagree. Outside taps and the back key are disabled, so the two buttons are the only way to
 * close it.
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

class ProtocolSurePopup(context: Context, private val onClick:(sure:Boolean)->Unit) : BasePopupWindow(context) {

    init {
        setContentView(R.layout.popup_protocol_sure)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        // Must run after setContentView, because the findViewById calls in initView look up views
        // in the inflated layout.
        initView()
    }

    private fun initView() {
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = SpanUtils()
            .append("\t\t\t\t进入应用前，你需要先同意")
            .append("《用户协议》")
            .setClickSpan(object :ClickableSpan(){
                override fun onClick(widget: View) {
                    val intent = Intent(context, ProtocolWebActivity::class.java)
                    intent.putExtra("url",AllConfig.HTML_YHXY)
                    context.startActivity(intent)
                }

                // Overriding without calling super sets only the text color, so ClickableSpan's
                // default underline is not applied.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.BLUE
                }
            })
            .append("和")
            .append("《隐私政策》")
            .setClickSpan(object :ClickableSpan(){
                override fun onClick(widget: View) {
                    val intent = Intent(context, ProtocolWebActivity::class.java)
                    intent.putExtra("url",AllConfig.HTML_YSXY)
                    context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.BLUE
                }
            })
            .append("，否则将退出应用")
            .create()
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // the links would not respond.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_disagree)
            .setOnClickListener {
                // The popup starts closing before the caller learns the choice, so the callback
                // can safely show other UI or finish the activity.
                dismiss()
                onClick.invoke(false)
            }
        findViewById<TextView>(R.id.tv_agree)
            .setOnClickListener {
                dismiss()
                onClick.invoke(true)
            }
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withAlpha(
            AlphaConfig.IN
        ).withScale(ScaleConfig.CENTER).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withAlpha(
            AlphaConfig.OUT
        ).withScale(ScaleConfig.CENTER).toDismiss()
    }
}
