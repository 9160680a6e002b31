/*
 * Binds the about page through a lazy binding, then fills the icon, app name and version text from
 * the installed package's info.
 */
package com.briverio.nativeapp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.briverio.common.etx.getDataBinding
import com.briverio.nativeapp.databinding.ActivityAboutUsBinding

/**
 * Shows the app icon, name and version.
 */
class AboutUsActivity : AppCompatActivity() {
    /**
     * The first read of binding inflates the layout and makes it the activity's content.
     */
    private val binding by lazy { getDataBinding<ActivityAboutUsBinding>(R.layout.activity_about_us) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setContentView(binding.root)
        binding.ivIcon.setImageDrawable(AppUtils.getAppIcon())
        binding.tv1.text = AppUtils.getAppName()
        // The version gets a V prefix, so version name 1.2.0 is shown as V1.2.0.
        binding.tvVer.text = "V${AppUtils.getAppVersionName()}"
    }
}
