/*
 * Drives the request DSL against the stub backend and checks what reaches the callbacks: the
 * loading dialog, duplicate-call handling, cache modes, retries, the debug hook, error bodies, the
 * suspending variant and multipart upload. Most tests build the launcher's global config request
 * through config and add OkHttp interceptors that slow, count, fail or fake calls.
 */
package com.briverio.nativeapp

import com.dx.common.bean.GlobalConfig
import com.dx.common.bean.UserInfo
import com.dx.common.net.EasyClient
import com.dx.common.net.Method
import com.dx.common.net.RequestBase
import com.dx.common.net.RequestType
import com.dx.common.net.UseCacheType
import com.dx.common.net.request
import com.dx.common.net.requestAwait
import com.dx.common.network.NetApi
import com.dx.common.network.NetConfig
import com.dx.common.utils.loading.LoadingType
import com.google.gson.JsonParseException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/** The network client against the stub backend, as the app's pages call it. */
class EasyClientTest : AppTest() {

    /** The global config request as the launcher makes it, with the test's settings on top. */
    private fun config(setup: EasyClient<GlobalConfig>.() -> Unit) = request<GlobalConfig> {
        // The app's own settings go first, so the setup block applied last can override any of
        // them.
        NetConfig.appConfig(this)
        url = NetApi.getRealApi(NetApi.globalConfig)
        method = Method.POST
        setup()
    }

    /**
     * Counts the hit before sleeping, so a call is counted as soon as it reaches the network
     * layer. The 300 ms keeps a request running long enough to overlap a second one or to see its
     * dialog.
     */
    private fun slow(hits: AtomicInteger = AtomicInteger()) =
        Interceptor { hits.incrementAndGet(); Thread.sleep(300); it.proceed(it.request()) }

    /** Answers every call itself with [status] and [body]. */
    private fun answer(status: Int, body: String) = Interceptor {
        // Never calls proceed, so the stub server is not reached; Response.Builder needs request,
        // protocol, code and message set before build.
        Response.Builder().request(it.request()).protocol(Protocol.HTTP_1_1).code(status).message("x")
            .body(ResponseBody.create(MediaType.parse("application/json"), body)).build()
    }

    @Test
    fun requestShowsTheLoadingDialogAndDeliversTheServerAnswer() {
        val page = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        server.windowType = 1
        val got = mutableListOf<Pair<Int, Boolean>>()
        var ended = false
        config {
            loading = LoadingType.GENERAL
            lifecycle = page.lifecycle
            interceptor = { +slow() }
            onResult = { _, result, fromCache, _ -> got += result.data.windowType to fromCache }
            onEnd = { ended = true }
        }
        // Checked right after the call returns, while the slow interceptor still holds the request
        // open.
        assertTrue("加载中..." in Screen.texts())
        Screen.waitFor { ended }
        // One result, taken from the server's windowType and not from cache.
        assertEquals(listOf(1 to false), got)
        assertFalse("加载中..." in Screen.texts())
    }

    @Test
    fun sameRequestWhileOneRunsIsDroppedOrReplaces() {
        val hits = AtomicInteger()
        val got = mutableListOf<String>()
        var ends = 0
        fun call(type: RequestType, name: String) = config {
            requestType = type
            interceptor = { +slow(hits) }
            onResult = { _, _, _, _ -> got += name }
            onEnd = { ends++ }
        }
        // STOP_LATER: the second is dropped while the first runs; once it ended, the next goes out.
        call(RequestType.STOP_LATER, "a")
        // Sent while a is still sleeping, so under STOP_LATER it never reaches the interceptor;
        // hits ends at 2, for a and c.
        call(RequestType.STOP_LATER, "b")
        Screen.waitFor { ends == 1 }
        call(RequestType.STOP_LATER, "c")
        Screen.waitFor { ends == 2 }
        assertEquals(listOf("a", "c"), got)
        assertEquals(2, hits.get())
        // STOP_BEFORE: the running one is dropped and the later one answers.
        call(RequestType.STOP_BEFORE, "d")
        // Sent while d is running; only e's answer reaches onResult.
        call(RequestType.STOP_BEFORE, "e")
        Screen.waitFor { ends == 3 }
        assertEquals(listOf("a", "c", "e"), got)
    }

    @Test
    fun cacheIsAnsweredFirstOrAlone() {
        val hits = AtomicInteger()
        val got = mutableListOf<Pair<Int, Boolean>>()
        var ends = 0
        fun call(type: UseCacheType, text: String) = config {
            cache = text
            useCacheType = type
            interceptor = { +slow(hits) }
            onResult = { _, result, fromCache, _ -> got += result.data.windowType to fromCache }
            onEnd = { ends++ }
        }
        server.windowType = 1
        val cache = """{"code":0,"message":"缓存","data":{"windowType":3}}"""
        call(UseCacheType.CACHE_NET, cache)
        // Checked before any wait: with CACHE_NET the cache answers at once with fromCache true,
        // and the network answer follows.
        assertEquals(listOf(3 to true), got)
        Screen.waitFor { ends == 1 }
        assertEquals(listOf(3 to true, 1 to false), got)
        // ONLY_CACHE asks nobody; a cache that does not parse is no cache.
        call(UseCacheType.ONLY_CACHE, cache)
        // Long enough for a started network call to be counted, so hits still at 1 shows
        // ONLY_CACHE sent nothing.
        Thread.sleep(300)
        Screen.idle()
        assertEquals(1, hits.get())
        call(UseCacheType.ONLY_CACHE, "{broken")
        Screen.waitFor { ends == 2 }
        // The fourth entry comes from the network because the broken cache did not parse.
        assertEquals(listOf(3 to true, 1 to false, 3 to true, 1 to false), got)
    }

    @Test
    fun ioFailuresAreRetriedRetryCountTimes() {
        val tries = AtomicInteger()
        val got = mutableListOf<Any>()
        // The interceptor throws on the first failures tries, then passes. With failures 2 and
        // retries 2 the third try succeeds; with retries 1 both tries fail and onError gets the
        // IOException, so tries count retryCount plus one.
        fun call(failures: Int, retries: Int) = config {
            retryCount = retries
            interceptor = {
                +Interceptor { if (tries.incrementAndGet() <= failures) throw IOException("断网"); it.proceed(it.request()) }
            }
            onResult = { _, result, _, _ -> got += result.code }
            onError = { got += it }
        }
        call(2, 2)
        Screen.waitFor { got.size == 1 }
        assertEquals(listOf<Any>(0), got)
        assertEquals(3, tries.get())
        // The counter is shared through the closure, so it is reset before the second call.
        tries.set(0)
        call(2, 1)
        Screen.waitFor { got.size == 2 }
        assertTrue(got[1] is IOException)
        assertEquals(2, tries.get())
    }

    @Test
    fun debugHookAnswersInsteadOfTheServer() {
        var got: RequestBase<UserInfo>? = null
        request<UserInfo> {
            NetConfig.appConfig(this)
            url = NetApi.getRealApi(NetApi.userInfo)
            method = Method.POST
            // Signed out, the server would answer 401.
            debug = { result = """{"code":0,"message":"调试数据","data":{"phone":"13800000000","shareUrl":"分享/1"}}""" }
            onResult = { _, result, _, _ -> got = result }
        }
        Screen.waitFor { got != null }
        // RequestBase and UserInfo compare by value, so this checks that the debug text was parsed
        // in place of a server answer.
        assertEquals(RequestBase(0, "调试数据", UserInfo("13800000000", "分享/1")), got)
    }

    @Test
    fun errorStatusWithAResultBodyIsAResult() {
        val got = mutableListOf<Any>()
        fun call(status: Int, body: String) = config {
            interceptor = { +answer(status, body) }
            // The fourth parameter is the HTTP status, which reaches onResult when the body parses
            // as a result.
            onResult = { _, result, _, code -> got += code to result.message }
            onError = { got += it }
        }
        call(500, """{"code":500,"message":"server busy","data":null}""")
        Screen.waitFor { got.size == 1 }
        assertEquals(500 to "server busy", got[0])
        // A body that is no result goes to onError, whatever the status.
        call(502, "<html>Bad Gateway</html>")
        Screen.waitFor { got.size == 2 }
        // A non-JSON body with an error status surfaces as retrofit's HttpException carrying that
        // status.
        assertEquals(502, (got[1] as HttpException).code())
        call(200, "<html>ok</html>")
        Screen.waitFor { got.size == 3 }
        // With status 200 the same kind of body fails parsing instead.
        assertTrue(got[2] is JsonParseException)
    }

    @Test
    fun requestAwaitAnswersOffTheMainThreadAndReportsFailureAs500() {
        val phone = "13900139000"
        // Signing in stores the token, so userInfo answers with this phone.
        signIn(phone)
        val info = awaitOff { requestAwait<UserInfo> {
            NetConfig.appConfig(this)
            url = NetApi.getRealApi(NetApi.userInfo)
            method = Method.POST
        } }
        assertEquals(phone, info.body()!!.data.phone)
        // Every try fails: a 500 whose body is the last failure's message.
        val tries = AtomicInteger()
        val failed = awaitOff { requestAwait<UserInfo> {
            NetConfig.appConfig(this)
            url = NetApi.getRealApi(NetApi.userInfo)
            retryCount = 1
            interceptor = { +Interceptor { tries.incrementAndGet(); throw IOException("断网") } }
        } }
        // With retryCount 1 both tries throw; the failure comes back as a 500 response whose error
        // body is the IOException's message.
        assertEquals(500, failed.code())
        assertEquals("断网", failed.errorBody()!!.string())
        assertEquals(2, tries.get())
    }

    /**
     * Runs the suspending call on its own thread and waits for it from the test thread; a block
     * that returns null would never end the wait.
     */
    private fun <R> awaitOff(block: suspend () -> retrofit2.Response<R>?): retrofit2.Response<R> {
        var response: retrofit2.Response<R>? = null
        thread { response = runBlocking { block() } }
        Screen.waitFor { response != null }
        return response!!
    }

    @Test
    fun postWithFilesSendsMultipart() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "头像.png").apply { writeText("png-bytes") }
        var type = ""
        var body = ""
        var code = -1
        request<Any> {
            NetConfig.appConfig(this)
            url = NetApi.getRealApi("user/avatar")
            method = Method.POST
            files = { "file" to file }
            params = { "name" to "小明" }
            interceptor = {
                +Interceptor { chain ->
                    type = chain.request().body()!!.contentType().toString()
                    // Copies the request body into an okio Buffer to read it, then proceeds with
                    // the unchanged request.
                    body = Buffer().also { chain.request().body()!!.writeTo(it) }.readUtf8()
                    chain.proceed(chain.request())
                }
            }
            onResult = { _, result, _, _ -> code = result.code }
        }
        Screen.waitFor { code != -1 }
        assertTrue(type, type.startsWith("multipart/form-data"))
        // The file name is expected percent-encoded as UTF-8 in the part's filename, and the
        // file's bytes in the body.
        assertTrue(body, "name=\"file\"; filename=\"%E5%A4%B4%E5%83%8F.png\"" in body && "png-bytes" in body)
        assertTrue(body, "name=\"name\"" in body && "小明" in body)
    }
}
