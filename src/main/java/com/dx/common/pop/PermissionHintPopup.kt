/*
 * Asks the user to accept a set of permissions and reports the answer once. The close icon yields
 * false and the agree button yields true, each after dismissing the popup. Outside taps and back
 * presses are disabled, so these are the only two outcomes.
 */
package com.dx.common.pop

import android.content.Context
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.briverio.common.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class PermissionHintPopup(context: Context, private val onClick: (Boolean) -> Unit) :
    BasePopupWindow(context) {
    init {
        setContentView(R.layout.popup_permission_hint)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        initView()
    }

    private fun initView() {
        val tvTitle: TextView = findViewById(R.id.tv_title)
        val tvContent: TextView = findViewById(R.id.tv_content_1)
        // Both the title and the body embed the app_tag string resource, so the wording follows
        // that resource.
        tvTitle.text = context.getString(R.string.app_tag) + "需要申请以下权限"
        tvContent.text = "为了您能正常使用" + context.getString(R.string.app_tag) + ",需要向您申请以下权限"
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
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
