/*
 * Shows a blocking new-version prompt that then turns into a download progress view.
 * updateShowPopup uses Version.compel to choose between a single force-update button and an
 * update/cancel pair, then shows the popup. Either update button hands the popup itself to
 * updateClick, which can then feed updateProgress and finally showDownComplete. Progress and
 * completion both go through one main-looper Handler, so they may be called from any thread and
 * are applied in call order on the UI thread. Outside taps and back presses are disabled, so
 * cancel is the only button that closes the popup.
 */
package com.dx.common.pop

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.dx.common.bean.Version
import com.briverio.common.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * updateClick receives this popup so the caller can report progress on it. onCloseClick runs after
 * the cancel button has already dismissed it.
 */
class ApkUpdatePopup(context: Context, private val updateClick: ((ApkUpdatePopup) -> Unit)? = null, private val onCloseClick: (() -> Unit)? = null) : BasePopupWindow(context) {
    private lateinit var tvContent: TextView
    private lateinit var tvForceUpdate: TextView
    private lateinit var llNotForceUpdate: LinearLayout
    private lateinit var tvUpdate: TextView
    private lateinit var tvCancel: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var progressBarFl: FrameLayout
    private lateinit var progressTv: TextView
    /**
     * Assigned in init only after initView, because handleMessage touches the lateinit views. Each
     * message carries the percentage in Message.what.
     */
    private val handler: Handler

    init {
        // Must come before initView, since the findViewById calls search this content view.
        setContentView(R.layout.popup_apk_update)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOverlayMask(true)
        initView()
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Only the first progress message swaps the force-update button for the bar. Later
                // messages just update the values.
                if (progressBarFl.visibility == View.GONE) {
                    tvForceUpdate.visibility = View.GONE
                    progressBarFl.visibility = View.VISIBLE
                }
                progressBar.progress = msg.what
                progressTv.text = "更新中" + msg.what + "%"
            }
        }
    }

    private fun initView() {
        tvContent = findViewById(R.id.tv_content)
        tvForceUpdate = findViewById(R.id.tv_force_update)
        llNotForceUpdate = findViewById(R.id.ll_not_force)
        tvUpdate = findViewById(R.id.tv_update)
        tvCancel = findViewById(R.id.tv_cancel)
        progressBar = findViewById(R.id.progress_bar)
        progressBarFl = findViewById(R.id.fl_progress_bar)
        progressTv = findViewById(R.id.tv_progress)
        tvCancel.setOnClickListener { v: View -> onCancelClick(v) }
        tvUpdate.setOnClickListener { v: View -> onUpdateClick(v) }
        tvForceUpdate.setOnClickListener { v: View -> onUpdateClick(v) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
        onCloseClick?.invoke()
    }

    private fun onUpdateClick(view: View) {
        // The popup is not dismissed here, so it stays up to show download progress.
        updateClick?.invoke(this)
    }

    fun showDownComplete() {
        // Queued behind the progress messages, which would otherwise bring the bar back over it.
        handler.post {
            tvForceUpdate.visibility = View.VISIBLE
            progressBarFl.visibility = View.GONE
        }
    }

    fun updateProgress(progress: Long, length: Long) {
        // Gives a truncated integer percentage, so 512 of 2048 bytes gives 25. A zero length makes
        // the division Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
        handler.sendEmptyMessage((progress.toDouble() / length * 100).toInt())
    }

    fun updateShowPopup(version: Version) {
        if (version.compel == 1) {//强制更新
            llNotForceUpdate.visibility = View.GONE
            tvForceUpdate.visibility = View.VISIBLE
        } else {
            llNotForceUpdate.visibility = View.VISIBLE
            tvForceUpdate.visibility = View.GONE
        }
        // When version.version is null, the content text is left unchanged.
        version.version?.let {
            tvContent.text = "APP有新版本哟\n版本号:$it"
        }
        showPopupWindow()
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .withAlpha(AlphaConfig.IN)
                .toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .withAlpha(AlphaConfig.OUT)
                .toDismiss()
    }


}
