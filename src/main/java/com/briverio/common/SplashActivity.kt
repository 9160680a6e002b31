/*
 * Runs the first-launch flow before subclasses take over: a consent popup, a permission hint, the
 * runtime permission request, and then next(), which starts deferred setup and routes the user
 * onward. Three preference-backed flags (isAgree, isPermision, guideSplash) let each step be
 * skipped once it has been passed. The tip and check Observables are concatenated, so the system
 * request starts only after tip completes, and the concat completion calls next(). Subclasses
 * supply initBaseInfo, initPlugIn and the jumps to the main and login pages.
 */
package com.briverio.common

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.dx.common.net.EasyClient
import com.dx.common.net.Method
import com.dx.common.net.RequestBase
import com.dx.common.network.NetApi
import com.dx.common.network.NetConfig
import com.dx.common.pop.PermissionHintPopup
import com.dx.common.pop.ProtocolPopup
import com.dx.common.pop.ProtocolSurePopup
import com.dx.common.utils.AllConfig
import com.dx.common.utils.UserConfig
import com.dx.common.utils.bindingLifecycle
import com.dx.common.utils.dp
import com.dx.common.utils.dp2
import com.dx.common.utils.jm.AES256Cipher
import com.dx.common.utils.loge
import com.dx.common.utils.media.GuideMediaPlayUtil
import com.google.gson.reflect.TypeToken
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.IGuide
import com.qw.curtain.lib.Padding
import com.qw.curtain.lib.shape.RoundShape
import com.briverio.common.base.BaseApp
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import kotlin.system.exitProcess

abstract class SplashActivity : AppCompatActivity() {

    lateinit var tvIn: TextView

    /**
     * Read at the start of checkPermission to choose between the consent popup and the permission
     * path. It is set once consent is given.
     */
    private var isAgree by UserConfig.userPreference("isAgree", false, "statistics")
    /**
     * Every way out of the permission steps sets this, whether the permission is granted or not,
     * so a later launch with consent goes straight to next().
     */
    private var isPermision by UserConfig.userPreference("isPermision", false, "statistics")
    /**
     * Set when the guide overlay appears, so the guide and its audio are shown only while this is
     * still false.
     */
    private var guideSplash by UserConfig.userPreference("guideSplash", false, "statistics")

    protected abstract fun initBaseInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        tvIn = findViewById(R.id.tv_in)
        initBaseInfo()
        checkPermission()
    }

    private fun checkPermission() {
        // If consent and permission are both already set, next() runs without tip emitting or
        // completing, so concat never subscribes to check.
        val tip = Observable.create<Boolean> { emitter ->
            if (!isAgree) {
                ProtocolPopup(this@SplashActivity) {
                    if (it) {
                        isAgree = true
                        permissionSureTips(emitter)
                    } else {
                        // Declining the first popup opens a second confirmation. Accepting there
                        // emits and completes directly, so the hint popup is skipped and the
                        // system request follows.
                        sureTips(emitter)
                    }
                }.showPopupWindow()
            } else {
                if (isPermision) {
                    next()
                } else {
                    permissionSureTips(emitter)
                }
            }

        }

        // A rationale (denied once before) goes on to the system request, since the hint popup
        // has told why; granted or denied then emits and completes, so the concat completion
        // below always runs once the request returns.
        val check = Observable.create<Boolean> {
            val permission = getPermissionArray()
            PermissionUtils.permission(*permission)
                .rationale { _, shouldRequest ->
                    isPermision = true
                    shouldRequest.again(true)
                }
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: MutableList<String>) {
                        isPermision = true
                        it.onNext(true)
                        it.onComplete()
                    }

                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>
                    ) {
                        isPermision = true
                        it.onNext(false)
                        it.onComplete()
                    }

                })
                .request()
        }
        // concat subscribes to check only after tip completes, so the system dialog never overlaps
        // the popups.
        val concat = Observable.concat(tip, check)
        concat.bindingLifecycle(this)
            .subscribe({ it.loge() }, { it.printStackTrace() }) {
                // This completion handler runs after check completes, on grant and denial alike.
                // The emitted true/false values are only logged.
                isPermision = true
                next()
            }

    }

    private fun getPermissionArray(): Array<out String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.READ_PHONE_STATE
            )
        } else {
            arrayOf(
                Manifest.permission.READ_PHONE_STATE
            )
        }
    }

    private fun sureTips(emitter: ObservableEmitter<Boolean>) {
        ProtocolSurePopup(this@SplashActivity) {
            if (it) {
                isAgree = true
                emitter.onNext(true)
                emitter.onComplete()
            } else {
                // Declining the second confirmation ends the process with status 0 without
                // reaching next().
                exitProcess(0)
            }
        }.showPopupWindow()
    }

    private fun permissionSureTips(emitter: ObservableEmitter<Boolean>) {
        PermissionHintPopup(this) {
            if (it) {
                emitter.onNext(true)
                emitter.onComplete()
            } else {
                // Declining the hint skips the system request: tip stays incomplete, so check
                // never runs, and next() is called here instead.
                isPermision = true
                next()
            }
        }.showPopupWindow()
    }

    /**
     * Reached from tip, from the permission hint or from the concat completion. These paths
     * exclude each other, so one flow calls this once.
     */
    private fun next() {
        "next".loge(">>>>>>>>")
        //友盟延期初始化
        BaseApp.application.lazyConfigUmeng(AllConfig.umKey, AllConfig.packageName)
        //init plug-in stage
        initPlugIn()
        if (UserConfig.isLogin()) {
            // A logged-in user is forwarded after 1000 ms, with the enter button hidden.
            tvIn.postDelayed({
                // Back within the second has left the splash: no jump then.
                if (isFinishing) return@postDelayed
                //after time turn to main page
                toMainPage()
                finish()
            }, 1000)
            tvIn.visibility = View.GONE
        } else {
            tvIn.visibility = View.VISIBLE
            // A user who is not logged in gets the enter button, and the guide overlay appears
            // only the first time.
            if (!guideSplash) {
                //guide splash and media
                showGuideView()
            }
        }
        // The listener is set on both paths, but the button is visible only when the user is not
        // logged in. Releasing the guide media stops the audio that showGuideView started.
        tvIn.setOnClickListener {
            if (UserConfig.isLogin()) {
                //to main page
                toMainPage()
                GuideMediaPlayUtil.releaseMedia()
                //destory current activity
                finish()
            } else {
                //to login page
                toLoginPage()
                GuideMediaPlayUtil.releaseMedia()
                //destory current activity
                finish()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Leaving with back stops the guide audio too, as the enter button does.
        GuideMediaPlayUtil.releaseMedia()
        super.onBackPressed()
    }


    protected abstract fun toMainPage()
    protected abstract fun toLoginPage()
    protected abstract fun initPlugIn()


    /**
     * Sends a POST to the test endpoint and logs the response data. String data is logged both as
     * received and after AES256Cipher decoding with AllConfig.aesKey; any other data is logged as
     * JSON.
     */
    private fun testEc() {
        EasyClient<Any>().apply {
            initTypeToken(object : TypeToken<RequestBase<Any>>() {})
            NetConfig.appConfig(this)
            url = NetApi.getRealApi(NetApi.testEc)
            onResult = { _: String, request: RequestBase<Any>, _: Boolean, _: Int ->
                if (request.data is String) {
                    request.data.run {
                        "加密:$this".loge(">>>>>>>")
                        "解密:${AES256Cipher.AES_Decode(this, AllConfig.aesKey)}".loge(">>>>>>>>>")
                    }
                } else {
                    "无密:${GsonUtils.toJson(request.data)}".loge(">>>>>>>")
                }
            }
            method = Method.POST
            lifecycle = this@SplashActivity.lifecycle
        }.asyn()
    }


    //show guide view
    private fun showGuideView() {
        // Pads the enter button by 8.dp2, rounds it by 6.dp and lays guide_splash on top. Tapping
        // cl_guide_splash dismisses the overlay.
        Curtain(this).withPadding(
            findViewById<TextView>(R.id.tv_in),
            Padding.all(8.dp2)
        )
            .withShape(findViewById<TextView>(R.id.tv_in), RoundShape(6.dp.toFloat()))
            .setNoCurtainAnimation(true)
            .setTopView(R.layout.guide_splash)
            .addOnTopViewClickListener(R.id.cl_guide_splash) { _, iGuide ->
                iGuide.dismissGuide()
            }
            .setCallBack(object : Curtain.CallBack {
                override fun onShow(curtain: IGuide) {
                    // The flag is set before playMedia runs, so the guide counts as seen as soon
                    // as it appears, even if starting the audio throws.
                    guideSplash = true
                    GuideMediaPlayUtil.playMedia(
                        BaseApp.application,
                        "1welcom_in_login_cn.mp3",
                        "1welcom_in_login_en.mp3"
                    )
                }

                override fun onDismiss(iGuide: IGuide?) {

                }
            }).show()
    }

}
