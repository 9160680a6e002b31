/*
 * Builds the status view shown while the server is under maintenance: a vertically centered layout
 * holding an image, a message and a reload label. createView returns this layout and keeps the
 * message view in the inherited tvMessage property. A tap anywhere on the layout is reported to
 * the given StatusManager as LOAD_MAINTAINED_RELOAD.
 */
package com.dx.common.widget.statusMananger.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dx.common.utils.getDp2
import com.dx.common.widget.statusMananger.StatusManager
import com.dx.common.widget.statusMananger.StatusView
import com.briverio.common.R

class LoadMaintainedStatusView: StatusView() {

    override fun createView(context: Context, statusManager: StatusManager): View {
        val mainLayout =  LinearLayout(context)
        mainLayout.orientation = LinearLayout.VERTICAL
        mainLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLayout.gravity = Gravity.CENTER
        val  tvMessage = TextView(context)
        val imageView = ImageView(context);
        val reload = TextView(context);

        // The assignment makes the message view reachable through this StatusView after createView
        // returns.
        this.tvMessage = tvMessage;

        // The 32dp top margin spaces the message below the image, which is added above it.
        tvMessage.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = getDp2(32) }
        tvMessage.text = "服务器正在维护中，请稍后重试"
        tvMessage.setTextColor(context.resources.getColor(R.color.font_999999))

        // 设置图片宽175dp、高125dp，上面100dp
        imageView.layoutParams = LinearLayout.LayoutParams(getDp2(175), getDp2(125)).apply {
            topMargin = getDp2(100)
        }
        imageView.setImageResource(R.drawable.app_load_maintained)


        // 设置重新加载的，宽高自适应，上面14dp，左右内边距10dp
        reload.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin  = getDp2(14)
            gravity = Gravity.CENTER
        }
        reload.setPadding(getDp2(10), getDp2(6), getDp2(10), getDp2(6))
        reload.text = "点击重新加载"
        reload.setTextSize(16f)
        reload.setTextColor(context.resources.getColor(R.color.font_white))
        reload.setBackgroundResource(R.drawable.cl_r6_bg)
        // The tint replaces the background drawable's own color with this fixed dark color.
        reload.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#191E30"))

        // The order of the addView calls, not the order of setup, fixes the top-to-bottom order:
        // image, message, then reload.
        mainLayout.addView(imageView);
        mainLayout.addView(tvMessage);
        mainLayout.addView(reload);

        // The listener is on the whole layout, so a tap on the image or message also sends the
        // reload event. The reload label has no listener of its own.
        mainLayout.setOnClickListener { statusManager.setOnClickEvent(LOAD_MAINTAINED_RELOAD) }

        return mainLayout

    }

    companion object {
        /**
         * This string is the event identifier sent to StatusManager.setOnClickEvent.
         */
        const val LOAD_MAINTAINED_RELOAD = "LoadMaintainedReload"
    }

}
