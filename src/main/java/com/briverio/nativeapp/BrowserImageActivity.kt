/*
 * Pages through the image addresses passed in the intent. The pager creates one ImageView for each
 * page when it needs one and removes it when it drops that page, and a tap on any image closes the
 * screen.
 */
package com.briverio.nativeapp

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dx.common.utils.picture.ImageBuild
import com.dx.common.utils.picture.ImageScaleType
import com.dx.common.utils.picture.loadUrl
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

/**
 * Shows the images of the "pathList" extra full screen, one page each; a tap closes it.
 */
class BrowserImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the system bars so the images take the whole screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        setContentView(R.layout.activity_image_browser)
        // A missing extra falls back to an empty list, so the pager shows no pages instead of
        // failing.
        val paths = intent.getStringArrayListExtra("pathList") ?: arrayListOf()
        findViewById<ViewPager>(R.id.img_browser_viewpager).adapter = object : PagerAdapter() {
            override fun getCount() = paths.size

            // The page key is the ImageView that instantiateItem returns, so an identity check is
            // enough.
            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context)
                // FitCenter keeps the whole image visible inside the page and scales it without
                // cropping.
                image.loadUrl(paths[position], build = ImageBuild.build().setScaleType(ImageScaleType.FitCenter))
                image.setOnClickListener { finish() }
                // The view has to be added to the container here, because the pager only keeps the
                // returned object.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                // Removes the same view that instantiateItem added for this position.
                container.removeView(obj as View)
            }
        }
    }
}
