/*
 * Hosts the app's main two-page screen, with a bottom navigation bar driving a view pager, a
 * draggable floating share button, a reload overlay and startup checks for the user profile and an
 * app update. The onCreate method builds the page list, wires the navigation, float and overlay,
 * then fires the profile request and the update check. EventBus links this screen to other
 * components: it receives re-login and overlay events and posts reload clicks. The float tag and
 * the EventBus registration are set up in onCreate and released in onDestroy.
 */
package com.briverio.nativeapp

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.blankj.utilcode.util.PermissionUtils
import com.dx.common.bean.UserInfo
import com.dx.common.bean.Version
import com.dx.common.net.EasyClient
import com.dx.common.net.Method
import com.dx.common.net.NoNetworkException
import com.dx.common.net.RequestBase
import com.dx.common.network.NetApi
import com.dx.common.network.NetConfig
import com.dx.common.network.NormalNet
import com.dx.common.pop.ApkUpdatePopup
import com.dx.common.pop.SharePop
import com.dx.common.utils.UserConfig
import com.dx.common.utils.loading.LoadingType
import com.dx.common.utils.media.GuideMediaPlayUtil
import com.dx.common.utils.upDateApk.ApkUpDateManage
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.briverio.common.base.BaseApp
import com.briverio.common.bus.GoReLogin
import com.briverio.common.bus.ReloadPageClick
import com.briverio.common.bus.ReloadPageShow
import com.briverio.common.etx.getDataBinding
import com.briverio.common.etx.toast
import com.briverio.nativeapp.app.App
import com.briverio.nativeapp.databinding.ActivityMainBinding
import com.briverio.nativeapp.page.main.MainMineFragment
import com.briverio.nativeapp.page.main.MainSearchFragment
import com.briverio.nativeapp.page.main.MainSearchWebFragment

import java.io.File
import java.io.IOException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import razerdp.basepopup.BasePopupWindow

import retrofit2.HttpException

class MainActivity : AppCompatActivity() {
    /**
     * Created lazily, so the layout is inflated the first time binding is read, which happens in
     * setContentView(binding.root).
     */
    private val binding by lazy { getDataBinding<ActivityMainBinding>(R.layout.activity_main) }
    var apkUpdatePopup: ApkUpdatePopup? = null
    /**
     * Holds defaults only; onCreate replaces this list before the adapter is built, so these
     * instances never reach the pager.
     */
    private var fragments: ArrayList<Fragment> =
        arrayListOf(
            MainSearchWebFragment.newInstance(),
            MainMineFragment.newInstance("", ""));
    /**
     * Set by ReloadPageShow events and sent back unchanged in every ReloadPageClick, so the
     * overlay's click carries the mode of the event that showed it.
     */
    private var needToNative: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NormalNet.accountGet(this) {

        }
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        setContentView(binding.root)
        EventBus.getDefault().register(this);
        // Missing extra counts as 1. Only type 1 consults globalConfig.windowType: 0 gives the
        // native search page, anything else the web search page; every other type always uses the
        // native search page.
        val type = intent.getIntExtra("type", 1);
        fragments = if (type == 1) {
            arrayListOf<Fragment>(
                if (App.globalConfig.windowType == 0) MainSearchFragment.newInstance(
                    "",
                    ""
                ) else MainSearchWebFragment.newInstance(),
                MainMineFragment.newInstance("", "")
            )
        } else {
            arrayListOf<Fragment>(
                MainSearchFragment.newInstance(
                    "",
                    ""
                ), MainMineFragment.newInstance("", "")
            )
        }
        // Share float pinned to the left edge at x 0 and two thirds down the screen (a 1920 px
        // tall display gives y 1280); the "ShareTag" tag is how the navigation listener and
        // onDestroy find it again.
        EasyFloat.with(this).setLayout(R.layout.float_share_view) {
            it.findViewById<ImageView>(R.id.ivShare).setOnClickListener {
                SharePop(this, UserConfig.shareUrl).showPopupWindow();
            }
        }.setSidePattern(SidePattern.RESULT_LEFT).setDragEnable(true)
            .setLocation(0, resources.displayMetrics.heightPixels * 2 / 3)
            .setTag("ShareTag")
            .show()
        // With only two pages, a limit of 3 keeps both fragments alive while switching.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter =
            ViewpagerAdapter(supportFragmentManager, fragments)
        //默认提示色
        binding.mainBottomNavigation.setItemColorStateList(R.drawable.main_item_check)
        // Position 1 is the second page in the list; it gets dark status-bar text, a transparent
        // bar and no share float, while every other position restores light text, 0.3 alpha and
        // the float. Returning true accepts the selection.
        binding.mainBottomNavigation.setOnItemSelectedListener { _, position ->
            binding.viewPager.setCurrentItem(position, false)
            if (position == 1) {
                ImmersionBar.with(this@MainActivity).statusBarDarkFont(true).barAlpha(0f)
                    .init();
                EasyFloat.hide("ShareTag")
            } else {
                ImmersionBar.with(this@MainActivity).statusBarDarkFont(false).barAlpha(0.3f)
                    .init();
                EasyFloat.show("ShareTag")
            }
            true
        }
        // The whole overlay area and its icon post the same event, so either tap reloads.
        binding.llReLoad.setOnClickListener {
            EventBus.getDefault().post(ReloadPageClick(needToNative))
        }
        binding.ivReLoad.setOnClickListener {
            EventBus.getDefault().post(ReloadPageClick(needToNative))
        }
        userInfo()
        getNewApp()
    }

    /**
     * Fetches the user profile with a GET bound to this activity's lifecycle and a general loading
     * indicator. Code 0 saves the returned user only when data is non-null; any other code shows
     * the server message.
     */
    private fun userInfo() {
        val client = EasyClient<UserInfo>()
        client.initTypeToken(object : TypeToken<RequestBase<UserInfo>>() {
        })
        NetConfig.appConfig(client)
        client.setUrl(NetApi.getRealApi(NetApi.userInfo))
        client.setLoading(LoadingType.GENERAL)
        client.setOnResult { s: String, data: RequestBase<UserInfo>, fromCache: Boolean, errorCode: Int ->
            if (data.code == 0) {
                data.data?.run { UserConfig.saveUserBean(this) }
            } else {
                toast(data.message)
            }
        }
        // The initial message is overwritten in every branch: HTTP errors, I/O or no-network
        // errors, and anything else each get their own toast.
        client.setOnError {
            var msg = "您的网络不给力，请稍后再试"
            if (it is HttpException) {
                msg = "服务暂不可用"
            } else if (it is IOException || it is NoNetworkException) {
                msg = "您的网络不给力，请稍后再试"
            } else {
                msg = "系统错误，请重试"
            }
            toast(msg)
        }
        client.setMethod(Method.GET)
        client.setLifecycle(lifecycle)
        client.asyn()
    }

    /**
     * Serves a fixed fragment list by index. Returning null from saveState means the adapter
     * bundles no state of its own; the list is rebuilt in onCreate instead.
     */
    private class ViewpagerAdapter(
        fragmentManager: FragmentManager,
        val fragments: List<Fragment>,
    ) : FragmentStatePagerAdapter(fragmentManager) {
        override fun getCount() = fragments.size
        override fun getItem(position: Int) = fragments[position]
        override fun saveState(): Parcelable? {
            return null
        }
    }


    /*
    版本更新
     */
    fun getNewApp() {
        // The popup appears only when the check reports an update and supplies both a target file
        // and version info; any missing piece ends the callback silently.
        ApkUpDateManage.getInstance()
            .checkApk(this, 0) { file, apkInfoBean, isUpDate ->
                if (!isUpDate) return@checkApk
                if (file == null) return@checkApk
                if (apkInfoBean == null) return@checkApk
                showUpdatePopup(
                    file,
                    apkInfoBean
                )
            }
    }


    /**
     * 显示升级popup
     */
    private fun showUpdatePopup(file: File, apkInfoBean: Version) {
        // The first callback asks for storage write permission before downloading. For a
        // non-forced update (compel not 1) the popup closes at once and the download runs in the
        // background; for a forced one the popup stays open and shows progress and completion.
        apkUpdatePopup = ApkUpdatePopup(this, {
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: List<String>) {
                        if (apkInfoBean.compel != 1) {
                            toast("正在后台更新中")
                            apkUpdatePopup?.dismiss()
                        }
                        ApkUpDateManage.getInstance()
                            .downloadApk(
                                file,
                                apkInfoBean.downUrl,
                                false, 0,
                                false, { progress, max ->
                                    if (apkInfoBean.compel == 1) {
                                        apkUpdatePopup?.updateProgress(
                                            progress,
                                            max
                                        )
                                    }
                                },
                                {
                                    if (apkInfoBean.compel == 1) {
                                        apkUpdatePopup?.showDownComplete()
                                    }
                                })

                    }

                    // Both temporary and permanent denials end in the same toast, and no download
                    // starts.
                    override fun onDenied(
                        permissionsDeniedForever: List<String>,
                        permissionsDenied: List<String>,
                    ) {
                        toast("请授予版本更新存储权限")
                    }
                })
                .request()
        }, {

        }).apply {
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                }
            })
        }
        // Fills the popup from the version info; the field is assigned first so the callbacks
        // above can reach this popup through it.
        apkUpdatePopup?.updateShowPopup(apkInfoBean)
    }


    /*
    登录失败
     */

    @Subscribe
    fun onMessageEvent(event: GoReLogin) {
        // Opens the login screen and finishes this one, so Back does not return to the main
        // screen.
        Intent().let {
            it.setClass(this, NativeLoginActivity::class.java)
            startActivity(it)
            finish();
        }
    }

    @Subscribe
    fun onMessageEvent(event: ReloadPageShow) {
        // 显示隐藏
        needToNative = event.needToNative
        // event.visible is passed straight to the overlay as a View visibility constant; the guide
        // audio plays only when it equals VISIBLE, and any other value releases it.
        binding.overLayout.visibility = event.visible
        if (event.visible == View.VISIBLE) {
            GuideMediaPlayUtil.playMedia(
                BaseApp.application, "6maintained_click_reload_or_add_cn.mp3",
                "6maintained_click_reload_or_add_en.mp3"
            )
        } else {
            GuideMediaPlayUtil.releaseMedia()
        }
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onPause() {
        super.onPause()
        // Stops guide audio whenever the screen leaves the foreground, even if the overlay is
        // still visible.
        GuideMediaPlayUtil.releaseMedia()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the share float only if it is still registered under its tag, then unregisters
        // from EventBus to match the registration in onCreate.
        if (EasyFloat.getFloatView("ShareTag") != null) {
            EasyFloat.dismiss("ShareTag")
        }
        EventBus.getDefault().unregister(this)
    }
}
