/*
 * Builds the "mine" tab screen and wires every one of its taps inside onCreate. Logout and account
 * cancellation each ask first in a confirm dialog. On confirm they send a POST request, and on a
 * zero result code they clear the stored user data, open the login screen and finish the host
 * activity. Share opens a popup with the stored share URL, and the agreement rows open
 * ProtocolWebActivity with a "url" extra. The phone label is refreshed through onUserVisible,
 * which runs from onResume or setUserVisibleHint whenever the fragment is both resumed and marked
 * visible.
 */
package com.briverio.nativeapp.page.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dx.common.net.EasyClient
import com.dx.common.net.Method
import com.dx.common.net.NoNetworkException
import com.dx.common.net.RequestBase
import com.dx.common.network.NetApi
import com.dx.common.network.NetConfig
import com.dx.common.pop.SharePop
import com.dx.common.utils.AllConfig
import com.dx.common.utils.UserConfig
import com.dx.common.utils.loading.LoadingType
import com.google.gson.reflect.TypeToken
import com.briverio.common.ProtocolWebActivity
import com.briverio.common.etx.getDataBinding
import com.briverio.common.etx.toast
import com.briverio.nativeapp.AboutUsActivity
import com.briverio.nativeapp.NativeLoginActivity
import com.briverio.nativeapp.R
import com.briverio.nativeapp.databinding.FragmentMainMineBinding
import java.io.IOException
import retrofit2.HttpException

/**
 * These keys must match between newInstance, which writes the arguments, and onCreate, which reads
 * them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 首页 - 我的
 */
class MainMineFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * The first access happens in onCreate when the listeners are set, so onCreateView and every
     * later access get that same binding.
     */
    private val binding by lazy {
        getDataBinding<FragmentMainMineBinding>(R.layout.fragment_main_mine)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is built directly instead of through newInstance,
        // and then both params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // logout runs only when the dialog reports true; cancel reports false and nothing else
        // happens.
        binding.tvLogout.setOnClickListener {
            dialogShow("是否确认退出登录？") {
                if (it)
                    logout()
            }

        }
        binding.tvShare.setOnClickListener {
            // When the fragment is detached, context is null and no popup is shown.
            context?.let {
                SharePop(it,UserConfig.shareUrl).showPopupWindow()
            }
        }
        binding.accountZX.setOnClickListener {
            dialogShow("注销后将清除账户的所有数据，\n是否确认注销？") {
                if (it)
                    accountCancellation()
            }
        }
        binding.tvYhxy.setOnClickListener {
            val intent = Intent(context, ProtocolWebActivity::class.java)
            intent.putExtra("url",AllConfig.HTML_YHXY)
            startActivity(intent)
        }
        binding.tvYszc.setOnClickListener {
            val intent = Intent(context, ProtocolWebActivity::class.java)
            intent.putExtra("url",AllConfig.HTML_YSXY)
            startActivity(intent)
        }
        binding.aboutUs.setOnClickListener {
            startActivity(Intent(context, AboutUsActivity::class.java))
        }
        // This row opens the same HTML_YSXY page as tvYszc.
        binding.sdkList.setOnClickListener {
            val intent = Intent(context, ProtocolWebActivity::class.java)
            intent.putExtra("url",AllConfig.HTML_YSXY)
            startActivity(intent)
        }
        // The row is hidden right after its listener is set, so users can't reach it.
        binding.sdkList.visibility = View.GONE //关闭sdk
    }

    /**
     * No inflation happens here, because the binding was already built during onCreate.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return binding.root
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MainMineFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MainMineFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * The reply is parsed as RequestBase<Any>, and request.code and request.message come from it.
     */
    internal fun logout() {
        EasyClient<Any>()
            .initTypeToken(object : TypeToken<RequestBase<Any>>() {})
            .also { NetConfig.appConfig(it) }
            .setUrl(NetApi.getRealApi(NetApi.logout))
            .setLoading(LoadingType.GENERAL)
            .setOnResult{ result, request, fromCache, errorCode ->
                // A refusal shows the server's message and keeps the session.
                if (request.code != 0) {
                    toast(request.message)
                    return@setOnResult
                }
                // User data is cleared before the login screen starts, and finishing the host
                // activity keeps this screen out of the way behind it.
                UserConfig.clearData()
                Intent().apply {
                    setClass(requireContext(), NativeLoginActivity::class.java)
                    startActivity(this)
                }
                activity?.finish()
            }
            .setOnError{ e ->
                toast(if (e is HttpException) {
                    "服务暂不可用"
                } else {
                    // Errors map to toasts this way: HttpException gets a service-unavailable
                    // message, IOException or NoNetworkException gets a network message, and
                    // anything else gets a generic system-error message.
                    if (e is IOException ||
                        e is NoNetworkException) {
                        "您的网络不给力，请稍后再试"
                    } else {
                        "系统错误，请重试"
                    }
                })
            }
            .setMethod(Method.POST)
            .setLifecycle(lifecycle)
            .asyn()
    }
    /**
     * Follows the same request, result and error flow as logout but calls the accountCancellation
     * endpoint, and a zero code also ends on the login screen.
     */
    internal fun accountCancellation() {
        EasyClient<Any>()
            .initTypeToken(object : TypeToken<RequestBase<Any>>() {})
            .also { NetConfig.appConfig(it) }
            .setUrl(NetApi.getRealApi(NetApi.accountCancellation))
            .setLoading(LoadingType.GENERAL)
            .setOnResult{ result, request, fromCache, errorCode ->
                // A refusal shows the server's message and keeps the session.
                if (request.code != 0) {
                    toast(request.message)
                    return@setOnResult
                }
                UserConfig.clearData()
                Intent().apply {
                    setClass(requireContext(), NativeLoginActivity::class.java)
                    startActivity(this)
                }
                activity?.finish()
            }
            .setOnError{ e ->
                toast(if (e is HttpException) {
                    "服务暂不可用"
                } else {
                    if (e is IOException ||
                        e is NoNetworkException) {
                        "您的网络不给力，请稍后再试"
                    } else {
                        "系统错误，请重试"
                    }
                })
            }
            .setMethod(Method.POST)
            .setLifecycle(lifecycle)
            .asyn()
    }
    override fun onStop() {
        super.onStop()
        // onUserHint runs only when the fragment was marked visible.
        if (userVisibleHint) {
            onUserHint()
        }
    }
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) onUserVisible()
    }
    /**
     * If the hint turns true before the fragment resumes, onResume does the refresh later. If the
     * fragment is already resumed, the refresh happens right away. A false hint always calls
     * onUserHint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (isResumed) {
                onUserVisible()
            }
        } else {
            onUserHint()
        }
    }
    /**
     * This hook is called on stop and when the fragment is hidden, and its body is empty.
     */
    fun onUserHint() {

    }
    fun onUserVisible() {
        // The label is re-read from UserConfig each time the fragment becomes visible, so a
        // changed phone shows up on return.
        binding.tvId.text = UserConfig.phone
    }
    /**
     * Confirm and cancel each dismiss the dialog and report true or false.
     */
    private fun dialogShow(msg:String,callBack: (Boolean)->Unit) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_normal,null);
        val tvMsg = view.findViewById<TextView>(R.id.tvMsg)
        val btnSure = view.findViewById<TextView>(R.id.dialog_btn_sure)
        val btnCancel = view.findViewById<TextView>(R.id.dialog_btn_cancel)
        val dialog = builder.create()
        // The dialog is shown first, and only then is its window content replaced by the custom
        // layout.
        dialog.show()
        tvMsg.text = msg;
        dialog.window?.setContentView(view)
        // Confirm dismisses before reporting true, while cancel reports false before dismissing.
        // Closing by back press or an outside tap calls neither listener, so callBack is not
        // invoked.
        btnSure.setOnClickListener{
            dialog.dismiss()
            callBack.invoke(true)
        }
        btnCancel.setOnClickListener{
            callBack.invoke(false)
            dialog.dismiss()
        }
    }
}
