/*
 * A chat-style search page. It lists preset questions, then for each query appends the user's text
 * and an animated waiting row. It posts the query to an ask endpoint and polls an answer endpoint
 * by promptId until text arrives, which then replaces the waiting row. items is the single list
 * behind the adapter. Its last element is the reply row, and writeWait, writeResult, searchErr and
 * onUserVisible all overwrite that row, so a search must first append it. A global layout listener
 * measures the soft keyboard and resizes the content and bottom areas. CopyToSearch events fill
 * the input box when no search is running.
 */
package com.briverio.nativeapp.page.main

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.drakeet.multitype.MultiTypeAdapter
import com.dx.common.bean.AskResultBean
import com.dx.common.net.EasyClient
import com.dx.common.net.Method
import com.dx.common.net.NoNetworkException
import com.dx.common.net.RequestBase
import com.dx.common.network.NetApi
import com.dx.common.network.NetConfig
import com.dx.common.utils.KeyBoardUtils
import com.dx.common.utils.ToolsUtil
import com.dx.common.utils.gson.GsonUtils
import com.dx.common.utils.loading.LoadingType
import com.dx.common.widget.statusMananger.StatusManager
import com.dx.common.widget.statusMananger.view.LoadMaintainedStatusView
import com.google.gson.reflect.TypeToken
import com.briverio.common.bus.CopyToSearch
import com.briverio.common.etx.dp2px
import com.briverio.common.etx.getDataBinding
import com.briverio.common.etx.toast
import com.briverio.nativeapp.MainActivity
import com.briverio.nativeapp.R
import com.briverio.nativeapp.databinding.FragmentMainSearchBinding
import com.briverio.nativeapp.message.bind.ReceiveTxtItemViewBinder
import com.briverio.nativeapp.message.bind.SendTxtItemViewBinder
import com.briverio.nativeapp.message.bind.TopQViewBinder
import com.briverio.nativeapp.message.data.MsgType
import com.briverio.nativeapp.message.data.MsgWorkType
import com.briverio.nativeapp.message.data.TxtData
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.HttpException

/**
 * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 搜索
 */
class MainSearchFragment : Fragment(), View.OnTouchListener {

    private var param1: String? = null
    private var param2: String? = null
    private val binding by lazy { getDataBinding<FragmentMainSearchBinding>(R.layout.fragment_main_search) }

    /**
     * The adapter is given this same items list in initMsgView. Code therefore mutates items
     * directly and then calls the matching notify method.
     */
    private val mAdapter = MultiTypeAdapter()
    private val items = ArrayList<Any>()
    /**
     * Parallel to normalQIconId: title i gets icon i. The resource array must have no more than
     * six titles, or initMsgView indexes past the icon list.
     */
    private val normalQTitle = ArrayList<String>()
    private val normalQIconId = ArrayList<Int>()

    private val handler = Handler(Looper.getMainLooper())
    private val writeWaitRunnable = Runnable { writeWait() }// 等待更新读秒

    var writeWaitLen = 0//等待提示显示的字数

    /**
     * Text that writeResult puts in the last row. An empty value makes writeResult do nothing.
     */
    var resultStr = ""
    /**
     * Despite its name, this fetches the text answer by calling resultDo.
     */
    private val getPicRunnable = Runnable { resultDo() }// 去获取搜索结果
    private var promptId = ""

    /**
     * Set and cleared only through updateSearchStatus. It also gates CopyToSearch events and the
     * cancel on becoming visible.
     */
    private var searchWaiting = false//搜索等待中

    lateinit var statusManager: StatusManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

        val defaultQ = resources.getStringArray(R.array.normal_q_title)
        normalQTitle.addAll(defaultQ)

        normalQIconId.add(R.drawable.ic_q_sxt)
        normalQIconId.add(R.drawable.ic_q_xz)
        normalQIconId.add(R.drawable.ic_q_fy)
        normalQIconId.add(R.drawable.ic_q_qgyh)
        normalQIconId.add(R.drawable.ic_q_kxyw)
        normalQIconId.add(R.drawable.ic_q_sp)

        val loadMaintainedStatusView = LoadMaintainedStatusView()
        // Wraps llContent with an extra status named "loadMaintained". The click handler is empty.
        statusManager = StatusManager.Builder(requireContext())
            .setContentStatus(binding.llContent)
            .setStatus("loadMaintained", loadMaintainedStatusView)
            .setOnClick {
            }.builder()
        // initData needs requireActivity, which is available because onCreate runs after the
        // fragment is attached.
        initData()
        initMsgView()
    }

    /**
     * Registers three binders for TxtData and picks one per item type. SENDER uses the send
     * binder, NORMAL_Q the preset-question binder, and every other type, such as RECEIVER, the
     * receive binder.
     */
    private fun initMsgView() {
        // 因为不是所以类型都使用同一个 ItemViewBinder，所以在 register() 的时候，需要给每个 ItemViewBinder 指定一个范围
        mAdapter.register(TxtData::class.java).to(
            TopQViewBinder(), SendTxtItemViewBinder(),
            ReceiveTxtItemViewBinder { _, pos ->
                // 获取数据，并更新
                val item = items[pos] as TxtData
                // Marks the tapped reply with the second success state, then keeps the list
                // scrolled to the newest row.
                item.workType = MsgWorkType.SUCEESS2

                binding.msgList.scrollToPosition(items.size - 1)
            }
        ).withKotlinClassLinker { _, data ->
            when (data.type) {
                MsgType.SENDER -> SendTxtItemViewBinder::class
                MsgType.NORMAL_Q -> TopQViewBinder::class
                else -> ReceiveTxtItemViewBinder::class
            }
        }
        binding.msgList.adapter = mAdapter
        // 添加常用问题
        normalQTitle.forEachIndexed { index, s ->
            items.add(TxtData(s, MsgType.NORMAL_Q, contentIconId = normalQIconId[index]))
        }
        // The adapter holds the same ArrayList reference, so later add and set calls on items show
        // up after a notify call.
        mAdapter.items = items
        mAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    private var mImm: InputMethodManager? = null
    private var mWindow: Window? = null
    fun initData() {
        //获取输入管理器
        mImm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //获取Window
        mWindow = requireActivity().window

        // 监听软键盘的弹出事件
        binding.inputEt.viewTreeObserver.addOnGlobalLayoutListener {
            // The difference is measured from the root view's height to the bottom of the visible
            // frame. For example, a root of 2400 px with a visible bottom of 1500 px gives 900 px.
            val r = Rect()
            (activity as MainActivity).window.decorView.getWindowVisibleDisplayFrame(r)
            val screenHeight = (activity as MainActivity).window.decorView.rootView.height
            val heightDifference = screenHeight - r.bottom
            if (minH == -1) {
                // The first layout pass records the difference without a keyboard as the baseline.
                // unlockContentHeightDelayed subtracts this baseline.
                minH = heightDifference
            }

            // 根据高度差判断键盘是否弹出
            if (heightDifference > dp2px(requireContext(), 100f)) {
                if (!hasKeyboard) {
                    // 如果之前没有检测到键盘弹出，则进行相应的处理
                    lockContentHeight()
                    unlockContentHeightDelayed(heightDifference)

                    if (items.isNotEmpty()) {
                        // The scroll waits 200 ms so it runs after the resize has settled.
                        binding.msgList.postDelayed({
                            binding.msgList.scrollToPosition(items.size - 1)
                        }, 200)
                    }
                }
                // hasKeyboard makes the resize work run only on open/closed transitions, not on
                // every layout pass.
                hasKeyboard = true
            } else {
                if (hasKeyboard) {
                    // 如果之前已经检测到键盘弹出，现在键盘关闭，则进行相应的处理
                    lockContentHeight()
                    unlockContentHeightDelayed(heightDifference)
                }
                hasKeyboard = false
            }
        }

        // 搜索
        binding.tvSearch.setOnClickListener {
            // The checks run in this order: debounce, search already running, then empty input.
            // The user's text is kept only after all three pass.
            if (ToolsUtil.isFastDoubleClick()) return@setOnClickListener

            // 输入内容校验
            if (searchWaiting) {
                toast("搜索中,请等待结果")
                return@setOnClickListener
            }
            val txt = binding.inputEt.text.toString().trim()
            if (txt.isEmpty()) {
                toast("请输入搜索的内容");return@setOnClickListener
            }

            updateSearchStatus(true)

            items.add(TxtData(txt, MsgType.SENDER))
            mAdapter.notifyItemInserted(items.size - 1)
            // The waiting row is now the last element, which is where every later update writes.
            items.add(TxtData("等待中...", MsgType.RECEIVER, MsgWorkType.WAITING))
            mAdapter.notifyItemInserted(items.size - 1)
            writeWaitLen = 0
            // Draws the first frame immediately. writeWait then reschedules itself every second.
            writeWait()
            binding.msgList.scrollToPosition(items.size - 1)

            // The input is cleared before the request starts, since txt already holds the query.
            binding.inputEt.setText("")

            // 搜索
            makeASK(txt)
        }
    }

    private var minH = -1
    /**
     * Returns false, so the touch is never consumed. Any exception while hiding the keyboard is
     * printed and ignored.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val action = motionEvent.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                try {
                    val focusedView = requireActivity().currentFocus
                    if (mImm != null && focusedView != null) {
                        mImm!!.hideSoftInputFromWindow(focusedView.windowToken, 0)
                        // After hiding the keyboard from the focused view, the window is switched
                        // to resize mode.
                        mWindow!!.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        )
                        view.clearFocus()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            MotionEvent.ACTION_UP -> {
                KeyBoardUtils.closeKeybord(binding.inputEt, requireContext())

                view.performClick()
            }
        }
        return false
    }

    // 禁止高度变化
    private fun lockContentHeight() {
        // Pins llContent to its current pixel height with zero weight, so a window resize does not
        // stretch or squeeze it. unlockContentHeightDelayed restores the weight.
        val params = binding.llContent.layoutParams as LinearLayout.LayoutParams
        params.height = binding.llContent.height
        params.weight = 0.0f
    }

    private var hasKeyboard = false

    // 解锁高度变化
    fun unlockContentHeightDelayed(heightDifference: Int) {
        binding.inputEt.postDelayed({
            if (binding.llContent != null) {
                val params = binding.llContent.layoutParams as LinearLayout.LayoutParams

                params.weight = 1f

                // 重新设置 BottomLayout 的高度
                val bottomParams = binding.llBottom.layoutParams
                // For example, a difference of 900 px, a baseline of 100 px and 55 dp at 3x (165
                // px) give a bottom height of 635 px.
                bottomParams.height = heightDifference - (minH + dp2px(requireContext(), 55f))
                binding.llBottom.layoutParams = bottomParams
            }
        }, 10)
    }

    /**
     * Stops and resets when no search is waiting, which is how the one-second loop ends.
     */
    fun writeWait() {
        if (!searchWaiting) {
            writeWaitLen = 0
            return
        }

        // The counter cycles 1, 2, 3, 4, 5, 0. substring(0..n) shows n+1 characters, and the
        // waiting text has six, so 5 is the largest valid index.
        if (writeWaitLen == 5) {
            writeWaitLen = 0
        } else {
            writeWaitLen++
        }

        // Overwrites the last row. This assumes the last row is the waiting row appended by the
        // search click.
        items[items.size - 1] = TxtData(
            content = "等待中...".substring(0..writeWaitLen), MsgType.RECEIVER, workType = MsgWorkType.WAITING
        )
        mAdapter.notifyItemChanged(items.size - 1)

        handler.postDelayed(writeWaitRunnable, 1000)
    }

    fun writeResult() {
        if (resultStr.isEmpty()) return

        // Writes a success row with the trimmed text in place of the waiting row.
        items[items.size - 1] = TxtData(content = resultStr.trim(), MsgType.RECEIVER, workType = MsgWorkType.SUCEESS)
        mAdapter.notifyItemChanged(items.size - 1)
    }

    /**
     * Posts {"prompt": prompt} with a general loading indicator. On code 0 with data, it stores
     * promptId and schedules the first poll after the server's delay. A non-zero code or an error
     * ends the search through searchErr.
     */
    fun makeASK(prompt: String) {
        val prams = HashMap<String, String>()
        prams["prompt"] = prompt

        val client = EasyClient<AskResultBean>()
        client.initTypeToken(object : TypeToken<RequestBase<AskResultBean>>() {})
        NetConfig.appConfig(client)
        client.url = NetApi.getRealApi(NetApi.aiAsk)
        client.loading = LoadingType.GENERAL
        client.jsonParams = GsonUtils.toJson(prams)
        client.setOnResult { _, requestBase, fromCache, errorCode ->
            when (requestBase.code) {
                0 -> {
                    requestBase.data?.let {
                        // A later empty promptId, set by searchErr or onUserVisible, makes the
                        // queued poll do nothing.
                        promptId = it.promptId
                        handler.postDelayed(getPicRunnable, it.delay.toLong())
                    }
                }

                else -> {
                    toast(requestBase.message)
                    searchErr()
                }
            }
        }
        client.setOnError {
            searchErr()
            toast(
                if (it is HttpException) {
                    "服务暂不可用"
                } else {
                    when (it) {
                        is IOException, is NoNetworkException -> "您的网络不给力，请稍后再试"
                        else -> "系统错误，请重试"
                    }
                }
            )
        }
        client.method = Method.POST
        client.lifecycle = lifecycle
        client.asyn()
    }

    /**
     * Returns without a request when promptId is empty, which is how cancellations and failures
     * stop the poll chain. It polls with no loading indicator.
     */
    private fun resultDo() {
        if (promptId.isEmpty()) return

        val prams = HashMap<String, String>()
        prams["promptId"] = promptId

        val client = EasyClient<AskResultBean>()
        client.initTypeToken(object : TypeToken<RequestBase<AskResultBean>>() {})
        NetConfig.appConfig(client)
        client.url = NetApi.getRealApi(NetApi.aiAnswer)
        client.loading = LoadingType.NONE
        client.jsonParams = GsonUtils.toJson(prams)
        client.setOnResult { _, requestBase, fromCache, errorCode ->
            when (requestBase.code) {
                0 -> {
                    requestBase.data?.let {
                        if (it.text != null) {
                            updateSearchStatus(false)
                            // Stopping the animation keeps its next tick from overwriting the
                            // answer row with waiting text.
                            handler.removeCallbacks(writeWaitRunnable)
                            resultStr = it.text!!
                            writeResult()
                        } else {
                            // The server may supply a new promptId. The next poll uses it after
                            // the given delay.
                            promptId = it.promptId
                            handler.postDelayed(getPicRunnable, it.delay.toLong())
                        }
                    }
                }

                else -> {
                    searchErr()
                    toast(requestBase.message)
                }
            }
        }
        client.setOnError {
            searchErr()
            toast(
                if (it is HttpException) {
                    "服务暂不可用"
                } else {
                    when (it) {
                        is IOException, is NoNetworkException -> "您的网络不给力，请稍后再试"
                        else -> "系统错误，请重试"
                    }
                }
            )
        }
        client.method = Method.POST
        client.lifecycle = lifecycle
        client.asyn()
    }

    private fun updateSearchStatus(waiting: Boolean) {
        searchWaiting = waiting
    }
    // 出现错误
    private fun searchErr() {
        promptId = ""
        handler.removeCallbacks(writeWaitRunnable)
        updateSearchStatus(false)
        resultStr = "搜索失败"
        writeResult()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // EventBus registration covers only the started state, so CopyToSearch is not delivered
        // while stopped.
        EventBus.getDefault().unregister(this)

        if (userVisibleHint) {
            onUserHint()
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            // Resuming a visible page cancels an unfinished search through onUserVisible.
            onUserVisible()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Becoming visible before being resumed does nothing here, because onResume makes the
            // same call later.
            if (isResumed) {
                onUserVisible()
            }
        } else {
            onUserHint()
        }
    }

    // 显示给用户
    fun onUserVisible() {
        // Cancels only a running search. It empties promptId so the queued poll returns, stops the
        // animation, and overwrites the last row with a failed-state cancellation message.
        if (searchWaiting) {
            promptId = ""
            handler.removeCallbacks(writeWaitRunnable)
            resultStr = ""
            updateSearchStatus(false)
            items[items.size - 1] = TxtData("取消了搜索", MsgType.RECEIVER, workType = MsgWorkType.FAIL)
            mAdapter.notifyItemChanged(items.size - 1)
        }
    }

    // 隐藏
    fun onUserHint() {
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MainSearchFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CopyToSearch) {
        // Input received while a search is waiting is ignored, not queued.
        if (!searchWaiting) {
            binding.inputEt.setText(event.txt)
        }
    }
}
