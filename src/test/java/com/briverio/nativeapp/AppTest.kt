package com.briverio.nativeapp

import com.briverio.stub.StubServer
import com.dx.common.network.NetApi
import com.dx.common.utils.UserConfig
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import com.blankj.utilcode.util.Utils
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Base of the app's tests: a fresh stub backend on 127.0.0.1 per test, the base URL setting
 * pointed at it, and the clips playable.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {

    lateinit var server: StubServer

    @Before
    fun startServer() {
        // A new stub per test, so codes and settings such as windowType never carry over between
        // tests.
        server = StubServer().start()
        // Objects outlive Robolectric's per-test application: start each test signed out, with no
        // subscriber of an earlier test on the bus and the utilities on this test's application.
        UserConfig.clearData()
        // Clears EventBus's static default instance, so the next getDefault builds a new bus
        // without earlier pages as subscribers.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        Utils.init(RuntimeEnvironment.getApplication())
        NetApi.baseUrl = server.url
        Screen.playClips()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Signs [phone] in at the backend as the login page would and keeps the token; returns it. */
    fun signIn(phone: String = "13800138000"): String {
        post("user/code", mapOf("phone" to phone))
        // Login needs the code the stub issued for the request just above, so the two posts must
        // run in this order.
        val token = post("user/login", mapOf("phone" to phone, "smsCode" to server.codeFor(phone)))
        // Expects {"data":{"token":...}}. A failed login makes the casts throw instead of
        // returning an empty token.
        UserConfig.token = ((Gson().fromJson(token, Map::class.java)["data"] as Map<*, *>)["token"] as String)
        return UserConfig.token
    }

    /**
     * A plain OkHttp call on the test thread, outside the app's client and its request settings.
     */
    private fun post(path: String, body: Map<String, Any?>): String =
        OkHttpClient().newCall(Request.Builder().url(server.url + path)
            .post(RequestBody.create(MediaType.parse("application/json"), Gson().toJson(body))).build())
            .execute().body()!!.string()

    /** The text of the last toast shown. */
    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}
