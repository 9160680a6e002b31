/*
 * Lets the user type a prompt, sends it to a generation endpoint, then polls an answer endpoint
 * until a result string arrives. That string is shown as the picture, can be opened full screen,
 * and can be saved to local storage once storage permissions are granted. makeImg gets a promptId
 * and a delay from the server and schedules getPicRunnable. resultDo then either finishes or
 * schedules itself again with the next promptId and delay. searchWaiting and promptId are the
 * shared state. searchWaiting blocks a second generation, and an empty promptId makes queued polls
 * and late replies do nothing.
 */
package com.briverio.nativeapp.page.main

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dx.common.bean.AskResultBean
import com.dx.common.net.EasyClient
import com.dx.common.net.Method
import com.dx.common.net.NoNetworkException
import com.dx.common.net.RequestBase
import com.dx.common.network.NetApi
import com.dx.common.network.NetConfig
import com.dx.common.utils.ToolsUtil
import com.dx.common.utils.checkPermission
import com.dx.common.utils.gson.GsonUtils
import com.dx.common.utils.loading.LoadingType
import com.dx.common.utils.loge
import com.dx.common.utils.picture.ImageScaleType
import com.dx.common.utils.url
import com.google.gson.reflect.TypeToken
import com.briverio.common.bus.SavePicOK
import com.briverio.common.etx.getDataBinding
import com.briverio.common.etx.saveImgToLocal
import com.briverio.common.etx.toast
import com.briverio.nativeapp.BrowserImageActivity
import com.briverio.nativeapp.R
import com.briverio.nativeapp.databinding.FragmentMainPicBinding
import java.io.IOException
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.HttpException

/**
 * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MainPicFragment : Fragment() {

    /**
     * First touched in onCreate, so the click listeners are attached before onCreateView returns
     * its root.
     */
    private val binding by lazy { getDataBinding<FragmentMainPicBinding>(R.layout.fragment_main_pic) }
    private var param1: String? = null
    private var param2: String? = null
    /**
     * True from an accepted click until a final text, a non-zero code or a network error arrives,
     * or until onUserVisible clears it.
     */
    private var searchWaiting = false
    /**
     * Bound to the main looper, so polls and the view updates they trigger run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so onDestroy can remove whichever poll is still pending.
     */
    private val getPicRunnable = Runnable {
        resultDo()
    }

    /**
     * Id of the job being polled. Empty means no job, so resultDo returns at once.
     */
    private var promptId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // The checks run in this order: debounce, empty input, then a generation already running.
        // Only then is the flag set.
        binding.getPic.setOnClickListener {
            if (ToolsUtil.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (binding.etContent.text.toString().trim().isEmpty()) {
                toast("请输入生成图片的内容")
                return@setOnClickListener
            }
            if (searchWaiting) {
                toast("生成中,请等待结果")
                return@setOnClickListener
            }
            // Set before the request starts, so a tap during the first network call is already
            // rejected.
            searchWaiting = true
            makeImg(binding.etContent.text.toString().trim())
        }
        binding.savePic.setOnClickListener {
            if (ToolsUtil.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // thisImg stays empty until resultDo receives a non-null text.
            if (thisImg.isEmpty()) {
                toast("暂无图片需要保存")
            } else {
                // The save runs only when doCheck reports true, that is, when the permissions were
                // granted.
                doCheck {
                    if (it) {
                        requireContext().saveImgToLocal(thisImg)
                    }
                }
            }
        }
        binding.ivNet.setOnClickListener {
            if (ToolsUtil.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (thisImg.isNotEmpty()) {
                // The viewer receives a one-element list under the "pathList" extra.
                startActivity(
                    Intent(context, BrowserImageActivity::class.java).putExtra(
                        "pathList",
                        arrayListOf<String>().apply { add(thisImg) })
                )
            }
        }
    }

    /**
     * Reports false on any denial, with a different toast depending on the flag passed to the
     * first lambda. It reports true only from the grant lambda.
     */
    fun doCheck(callBack: (b: Boolean) -> Unit) {
        checkPermission(getPermissionArray(), {
            if (it) {
                toast("永久拒绝权限")
                callBack.invoke(false)
            } else {
                callBack.invoke(false)
                toast("拒绝权限")
            }
        }, {
            callBack.invoke(true)
        })
    }

    /**
     * Returns the external-storage write and read permissions that doCheck requests.
     */
    private fun getPermissionArray(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MainPicFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    /**
     * Posts {"prompt": prompt} as JSON. The request is tied to the fragment lifecycle, and a
     * general loading indicator is shown.
     */
    private fun makeImg(prompt: String) {
        val ask = mutableMapOf<String, String>()
        ask["prompt"] = prompt
        EasyClient<AskResultBean>().apply {
            initTypeToken(object : TypeToken<RequestBase<AskResultBean>>() {})
            NetConfig.appConfig(this)
            url = NetApi.getRealApi(NetApi.aiMakeImg)
            loading = LoadingType.GENERAL
            jsonParams = GsonUtils.toJson(ask)
            setOnResult { _, it, _, _ ->
                // Dropped by onUserVisible while in flight.
                if (!searchWaiting) return@setOnResult
                if (it.code == 0) {
                    val bean = it.data
                    if (bean != null) {
                        promptId = bean.promptId
                        // The server decides the wait: for example, a delay of 3000 runs the first
                        // poll about 3 s later.
                        handler.postDelayed(getPicRunnable, bean.delay.toLong())
                    }
                } else {
                    // Clearing the flag lets the user start a new generation after a rejected
                    // prompt.
                    searchWaiting = false
                    toast(it.message)
                }
            }
            setOnError {
                // Maps the failure to one of three toasts: HTTP error, network or I/O error, or
                // anything else.
                searchWaiting = false
                toast(if (it is HttpException) "服务暂不可用" else if (it is IOException || it is NoNetworkException) "您的网络不给力，请稍后再试" else "系统错误，请重试")
            }
            method = Method.POST
            lifecycle = this@MainPicFragment.lifecycle
            asyn()
        }
    }

    /**
     * The promptId sent is kept in ask. A reply whose id no longer matches the field is discarded,
     * which covers cancellation and replacement.
     */
    private fun resultDo() {
        if (promptId.isEmpty()) return
        val ask = mutableMapOf<String, String>()
        ask["promptId"] = promptId
        EasyClient<AskResultBean>().apply {
            initTypeToken(object : TypeToken<RequestBase<AskResultBean>>() {})
            NetConfig.appConfig(this)
            url = NetApi.getRealApi(NetApi.aiAnswer)
            loading = LoadingType.GENERAL
            jsonParams = GsonUtils.toJson(ask)
            setOnResult { _, it, _, _ ->
                // Dropped, or replaced by a newer generation, while in flight.
                if (ask["promptId"] != promptId) return@setOnResult
                if (it.code == 0) {
                    it.data?.apply {
                        // A non-null text ends the job. A null text means not ready yet, so the
                        // job is rescheduled.
                        if (text != null) {
                            searchWaiting = false
                            // Saved so the save and preview clicks have a value to work with.
                            thisImg = text!!
                            text!!.loge()
                            binding.ivNet.url(text, scaleType = ImageScaleType.FitCenter)
                        } else {
                            // The server may hand back a different promptId. The next poll uses
                            // it, and replies carrying the old id are then ignored.
                            this@MainPicFragment.promptId = this.promptId
                            handler.postDelayed(getPicRunnable, delay.toLong())
                        }
                    }
                } else {
                    searchWaiting = false
                    // Emptying promptId makes any poll already queued return without a request.
                    promptId = ""
                    toast(it.message)
                }
            }
            setOnError {
                searchWaiting = false
                promptId = ""
                toast(if (it is HttpException) "服务暂不可用" else if (it is IOException || it is NoNetworkException) "您的网络不给力，请稍后再试" else "系统错误，请重试")
            }
            method = Method.POST
            lifecycle = this@MainPicFragment.lifecycle
            asyn()
        }
    }

    private var thisImg: String = ""

    /**
     * Receives save-completion events while registered, between onStart and onStop, and only logs
     * the directory.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SavePicOK) {
        event.dirPath.loge(">>>>>>>>保存图片地址")
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // onStop also runs the hidden-page hook, but only when this page is the visible one.
        if (userVisibleHint) onUserHint()
    }

    override fun onResume() {
        super.onResume()
        // Resuming a visible page cancels any unfinished generation through onUserVisible.
        if (userVisibleHint) onUserVisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending poll so it cannot fire after the fragment is destroyed.
        handler.removeCallbacks(getPicRunnable)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Becoming visible before being resumed does nothing here, because onResume makes the
            // same call later.
            if (isResumed) onUserVisible()
        } else
            onUserHint()
    }

    /**
     * Returning to the page drops an unfinished request: with promptId empty, the next queued poll
     * exits, replies still in flight are ignored, and a new generation can start.
     */
    fun onUserVisible() {
        if (searchWaiting) {
            promptId = ""
            searchWaiting = false
        }
    }

    /**
     * Hidden-page hook. It currently does nothing.
     */
    fun onUserHint() {
    }

}
