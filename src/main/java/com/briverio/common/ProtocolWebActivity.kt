/*
 * Shows a web page in a WebView, taking the address from the launching intent's "url" extra.
 * onCreate styles the status bar, sets the content view, reads the extra and only then calls
 * initView, which sets up the view and loads the page. JavaScript and DOM storage are on and plain
 * file access is off. Back first steps through the page history and closes the activity only when
 * there is nothing left to go back to.
 */
package com.briverio.common

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.briverio.common.databinding.ActivityProtocolWebBinding
import com.briverio.common.etx.getDataBinding

class ProtocolWebActivity : AppCompatActivity() {
    private val binding by lazy { getDataBinding<ActivityProtocolWebBinding>(R.layout.activity_protocol_web) }

    /**
     * Must be assigned before initView runs, since initView loads whatever value it holds at that
     * moment.
     */
    var url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setContentView(binding.root)
        if (intent.hasExtra("url")) {
            // The !! throws if the extra is present but getStringExtra returns null, as it does
            // for a value that is not a String.
            url = intent.getStringExtra("url")!!
        }
        initView()
    }

    private fun initView() {
        binding.wb.apply {
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                useWideViewPort = true
                loadWithOverviewMode = true
                domStorageEnabled = true
                allowFileAccess = false//不允许访问本地文件（file:///android_asset 与 file:///android_res 不受影响）
                allowContentAccess = true
                // In compatibility mode the WebView chooses, by resource type, whether HTTP
                // content may load inside an HTTPS page.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            webViewClient = WebViewClient()
            webChromeClient = WebChromeClient()
            loadUrl(this@ProtocolWebActivity.url)
        }
    }


    override fun onBackPressed() {
        if (binding.wb.canGoBack()) {
            binding.wb.goBack()
        } else {
            finish()
        }
    }
}
