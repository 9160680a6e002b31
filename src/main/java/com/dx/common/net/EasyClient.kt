/*
 * Builds and runs HTTP requests through Retrofit and OkHttp, either as a suspend call that returns
 * a Retrofit Response or as an RxJava stream that reports through callbacks. The request and
 * requestAwait helpers create an EasyClient, store a TypeToken for the reified result type, then
 * apply the caller's blocks. That token must be set before anything is parsed. Both paths build
 * the header, param, file and interceptor collections lazily from their default maps plus the
 * caller's lambdas. They create an OkHttpClient when none is given and build a Retrofit whose
 * scalars converter yields raw body strings, which GsonUtils parses into RequestBase<T>. The
 * asynchronous path also reads a cached string, filters or cancels identical requests through
 * NetManager's disposable map, and shares loading dialogs through its dialog map.
 */
package com.dx.common.net

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import com.dx.common.net.interceptor.HookInterceptor
import com.dx.common.utils.bindingLifecycle
import com.dx.common.utils.gson.GsonUtils
import com.dx.common.utils.loading.LoadingDialogUtil
import com.dx.common.utils.loading.LoadingType
import com.dx.common.utils.loge
import com.dx.common.utils.toUrlEncode
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.awaitResponse
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.Response

/**
 * Applies preBlock, block and options in that order, so options can override anything block set,
 * then starts the asynchronous request and discards the returned Disposable.
 */
inline fun <reified T> request(
    noinline preBlock: (EasyClient<T>.() -> Unit) = {
    },
    noinline options: (EasyClient<T>.() -> Unit) = {},
    block: (EasyClient<T>.() -> Unit)
) {
    val request = EasyClient<T>().apply {
        // The anonymous TypeToken subclass keeps the reified T, so Gson can parse into
        // RequestBase<T> at runtime.
        initTypeToken(object : TypeToken<RequestBase<T>>() {})
        preBlock()
        block()
        options()
    }
    request.asyn()
}

/**
 * Uses the same setup order as request but suspends in sync. That path ignores cache, loading,
 * requestType, lifecycle and the onStart, onEnd, onError and onResult callbacks.
 */
suspend inline fun <reified T> requestAwait(
    noinline preBlock: (EasyClient<T>.() -> Unit) = {
    },
    noinline options: (EasyClient<T>.() -> Unit) = {},
    block: (EasyClient<T>.() -> Unit)
): Response<RequestBase<T>?>? {
    val request = EasyClient<T>().apply {
        initTypeToken(object : TypeToken<RequestBase<T>>() {})
        preBlock()
        block()
        options()
    }

    return request.sync()
}

/**
 * 真正负责处理请求网络数据的方法
 * 得到结果后通过onResult 回调
 */
open class EasyClient<T> {
    /**请求地址 */
    var url = ""

    /**当前请求方式 */
    var method = Method.GET

    /**当前请求头信息 */
    var headers: HeaderMap.() -> Unit = {}

    /**当前请求参数信息 */
    var params: ParamsMap.() -> Unit = {}

    /**文件请求方式时,参数信息 */
    var files: FilesMap.() -> Unit = {}

    /**json字符串请求参数 */
    var jsonParams: String? = null

    /**当前请求对应的基本地址,<br></br>
     * 如:http://192.168.1.1:8080/ */
    open var baseUrl: String? = null

    /**同一个请求的处理方式<br></br>
     * @see RequestType
     */
    var requestType = RequestType.STOP_LATER

    /**绑定的生命周期,销毁时自动关闭请求 */
    var lifecycle: Lifecycle? = null

    /**过度动画类型,不需要时使用NONE<br></br>
     * @see com.dx.common.utils.loading.LoadingType
     */
    var loading = LoadingType.NONE

    /**使用本地缓存模式<br></br>
     * @see UseCacheType
     */
    var useCacheType = UseCacheType.CACHE_NET

    /**缓存中的数据,<br></br>
     * 注意你急需要传入本地的缓存的字符串,修改了缓存的结果不会生效 */
    var cache: String? = null

    /**请求失败重试次数,<br></br>
     * 注意不要与CACHE_FIRST,ONLY_CACHE 同时使用 */
    var retryCount = 0

    /**这个限定当前请求超时时间,如果需要精确控制请使用netClient参数 */
    open var connectTimeout = (30 * 1000).toLong()

    /** 调试模式传入hook结果的方法 */
    var debug: (DebugConfig.() -> Unit)? = null

    /**明确请求网络数据时调整的方法,如果使用网络缓存时,<br></br>
     * 该方法不会调整 */
    var onStart: (() -> Unit)? = null

    /**请求完成后调取的方法 */
    var onEnd: (() -> Unit)? = null

    /**出现异常后触发的方法，没效果则说明没有触发 */
    var onError: ((Throwable) -> Unit)? = null

    /**成功的结果<br></br>
     * raw:返回的原始字符串<br></br>
     * T:请求的结果集<br></br>
     * fromCache:是否是本地缓存以前获取到的数据<br></br>
     * errorCode:错误码（非200是错误）
     */
    var onResult: ((raw: String, t: RequestBase<T>, fromCache: Boolean, errorCode: Int) -> Unit)? = null

    /**配置OKHttp的请求参数，<br></br>
     * 除了添加拦截器外，其他东西全部能修改 */
    open var netClient: OkHttpClient? = null

    /**添加拦截器,修改headersMap参数可修改请求头参数,<br></br>
     * 修改连接参数修改connectTimeout否则修改无效,直接修改OKHttp参数一律无效(自动重试除外)
     */
    var interceptor: InterceptorList.()->Unit= {}


    /**
     * Created on first access. HeaderMap delegates to the map it is given, so headers added here
     * are written into defaultHeaders itself.
     */
    private val headersMap: HeaderMap by lazy {
        HeaderMap(defaultHeaders).apply {
            headers()
        }
    }
    private val paramsMap: ParamsMap by lazy {
        ParamsMap(defaultParams).apply {
            params()
        }
    }
    private val filesMap: FilesMap by lazy {
        FilesMap(defaultFiles).apply {
            files()
        }
    }

    /**
     * Read only when this class builds its own OkHttpClient; with a caller-supplied netClient
     * these interceptors are ignored.
     */
    private val interceptorsList: InterceptorList by lazy { InterceptorList(defaultInterceptors).apply { interceptor() } }

    private val defaultHeaders: MutableMap<String, String> = mutableMapOf()
    private val defaultParams: MutableMap<String, String> = mutableMapOf()
    private val defaultFiles: MutableMap<String, File> = mutableMapOf()
    private val defaultInterceptors:ArrayList<Interceptor> = arrayListOf()

    /**
     * Serves as the NetManager key: lifecycle, url, then all param keys and all param values, each
     * group joined by "_". For example, with no lifecycle, url user/info and params id=7 then
     * page=1, the key is null&user/info&id_page&7_1. Being lazy, the key is fixed at first use.
     */
    private val functionLable:String by lazy { "$lifecycle&$url&"+paramsMap.keys.joinToString("_") { it } +"&"+ paramsMap.values.joinToString("_") { it } }

    /**
     * Rebuilt at the start of each sync or asyn call; startSync and startAsyn read it, so they may
     * only run after that build.
     */
    private lateinit var retrofit: Retrofit

    /**
     * Must be set through initTypeToken before sync, asyn or judgeCache run, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var typeToken: TypeToken<RequestBase<T>>

    /** 同步方式访问接口,注意不可以使用主线程直接访问 */
    suspend fun sync(): retrofit2.Response<RequestBase<T>?>? {
        // The debug result is URL-encoded into the TestData header. That header makes a client
        // built below also add HookInterceptor.
        if (debug != null) {
            val debugConfig = DebugConfig()
            debug!!.invoke(debugConfig)
            headersMap[HttpOptions.TestData] = debugConfig.result.toUrlEncode()

        }
        // A caller-supplied netClient is used as is, so connectTimeout and the interceptors apply
        // only to a client built here. The built client is stored, so later calls on this instance
        // reuse it.
        if (netClient == null) {
            val x509 = SSLUtils.x509
            val sslContext = SSLUtils.getSSLContext(x509)
            netClient = OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .callTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .sslSocketFactory(sslContext.socketFactory, x509)
                .apply {
                    for (interceptor in interceptorsList.data) {
                        addInterceptor(interceptor)
                    }
                    if (headersMap.containsKey(HttpOptions.TestData)) {
                        addInterceptor(HookInterceptor())
                    }
                }.build()
        }
        // baseUrl must be non-null here, or Retrofit's builder throws.
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(netClient!!)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        // startSync only builds the Call; no traffic happens until a clone of it is awaited.
        val call = startSync()
        var  exception: Exception? = null
        var response:retrofit2.Response<String>? = null

        // 每次尝试使用同一个请求的副本,失败后重试直到超过retryCount
        var index = 0
        // Allows up to retryCount + 1 attempts. With retryCount 2, attempts run at index 0, 1 and
        // 2, so three thrown exceptions end the loop with response still null. A non-2xx response
        // is not an exception and ends the loop at once.
        while (response == null && index <= retryCount) {
            var attempt: Call<String>? = null
            try {
                // A Retrofit Call can be executed only once, so each attempt runs on a fresh
                // clone.
                attempt = call.clone()
                // An exception thrown by this check counts as a failed attempt, like a network
                // failure.
                NoNetworkException.check()
                response = attempt.awaitResponse()
            } catch (e: Exception) {
                exception = e
                index++
                e.printStackTrace()
                response = null
            } finally {
                attempt?.cancel()
            }
        }
        call.cancel()



        // When every attempt threw, the caller gets a synthetic 500 error Response instead of an
        // exception. Its body is the last exception's message, or 未知异常 when there is none.
        if (response == null) {
            return retrofit2.Response.error(
                ResponseBody.create(null,exception?.message?:"未知异常"), okhttp3.Response.Builder().code(500)
                    .message("Response.error()")
                    .protocol(Protocol.HTTP_1_1)
                    .request(Request.Builder()
                        .url("http://localhost/")
                        .build()).build())
        }


        // Parsing happens before the status check. On a 2xx response whose body GsonUtils cannot
        // turn into a result, the success Response carries a null body.
        val result: RequestBase<T>? = GsonUtils.fromSafeJson(response.body() ?: "",typeToken.getType());
        return if (response.isSuccessful) {
            retrofit2.Response.success(result,response.raw())
        } else {
            // A non-2xx response passes the raw error body on unparsed.
            retrofit2.Response.error(response.errorBody(),response.raw())
        }
    }

    /**
     * 异步访问网络数据的方法<br></br>
     * 最后返回一个Disposable需要你关闭Activity的时候关闭该连接防止内存泄漏<br></br>
     * 如果你传入lifecycle 该connect会自动关闭
     */
    fun asyn(): Disposable? {
        //如果有缓存数据且是优先使用缓存的方法
        if (judgeCache()) {
            //如果关闭继续访问网络的方式
            return null
        }
        //处理等待dialog
        var waitingDialog: Dialog? = LoadingDialogUtil.getLoadingDialog(loading)

        // Ends true only when STOP_BEFORE found a still-running request with the same key and
        // disposed it. A duplicate under STOP_LATER returns before reaching that check.
        var isErrorRequest = true

        when(requestType){
            RequestType.STOP_LATER -> {
                // NetManager holds weak references, so a collected disposable reads as null and
                // the new request proceeds.
                val disposable = NetManager.disposableMap[functionLable]?.get()
                if (disposable != null) {
                    if (!disposable.isDisposed){
                        loge("请求网络：过滤重复请求($functionLable)")
                        // The dropped request fires none of its callbacks, and the dialog from
                        // getLoadingDialog is never shown.
                        return null//取消后续连接
                    }
                }
                isErrorRequest = false
            }

            RequestType.STOP_BEFORE -> {
                //如果相同的方法在队列中没有执行完毕，关闭上一次的请求
                val disposable = NetManager.disposableMap[functionLable]?.get()
                if (disposable != null && !disposable.isDisposed) {
                    loge("请求网络：取消未完成请求,开始新的请求(" + functionLable + ")")
                    // Disposing the older stream skips its error and completion consumers, so its
                    // onEnd never runs and its dialog stays open for the branch below to adopt.
                    disposable.dispose()//关闭上一次的连接
                } else {
                    isErrorRequest = false
                }

            }

            else -> {
                isErrorRequest = false
            }
        }




        // In the replacing case onStart is not called again. If the previous request's dialog is
        // still showing, this request takes it over and dismisses it when it ends.
        if (RequestType.STOP_BEFORE==requestType && isErrorRequest) {
            //当前请求的队列中还存在该请求连接
            if (waitingDialog != null) {
                if(!LoadingDialogUtil.isShowing(NetManager.dialogMap[functionLable]?.get())){
                    // 缓存当前loading
                    NetManager.dialogMap[functionLable] =WeakReference(waitingDialog)
                    LoadingDialogUtil.showDialog(waitingDialog)
                } else {
                    // 复用正在显示的loading,本次请求结束时关闭
                    waitingDialog = NetManager.dialogMap[functionLable]?.get()
                }
            }
        } else {
            if (waitingDialog != null) {
                // 缓存当前loading
                NetManager.dialogMap[functionLable] =WeakReference(waitingDialog)
                LoadingDialogUtil.showDialog(waitingDialog)
            }
            if (onStart != null) onStart!!.invoke()
        }


        if (debug != null) {
            val debugConfig = DebugConfig()
            debug!!.invoke(debugConfig)
            headersMap[HttpOptions.TestData] = debugConfig.result.toUrlEncode()

        }
        // As in sync, a client built here is kept in netClient and reused by later calls on this
        // instance.
        if (netClient == null) {

            val x509 = SSLUtils.x509
            val sslContext = SSLUtils.getSSLContext(x509)

            netClient = OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .callTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .sslSocketFactory(sslContext.socketFactory, x509)
                .apply {
                    for (interceptor in interceptorsList.data) {
                        addInterceptor(interceptor)
                    }
                    if (headersMap.containsKey(HttpOptions.TestData)) {
                        addInterceptor(HookInterceptor())
                    }
                }.build()
        }

        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(netClient!!)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        // Because doOnSubscribe sits above subscribeOn, the no-network check, the call and the
        // JSON parse all run on the io scheduler. observeOn then delivers results, errors and
        // completion on the main thread. A failing check reaches errorConsumer.
        var observable = startAsyn()
            .doOnSubscribe { NoNetworkException.check() }
            .subscribeOn(Schedulers.io())
            .map<Pair<String,RequestBase<T>>> {
                // A body that does not parse goes to onError, since onResult always gets a result.
                return@map (it to (GsonUtils.fromSafeJson<RequestBase<T>>(it, typeToken.getType())
                    ?: throw JsonParseException("请求结果解析失败:$it")))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())

        //重新请求
        if (retryCount > 0) {
            // retryWhen resubscribes the whole chain above it, so each retry repeats the check,
            // the network call and the parse.
            observable = observable.retryWhen(RetryWithDelay(retryCount))
        }
            // Reports fromCache false and code 200 on success. The Retrofit RxJava adapter raises
            // HttpException for non-2xx, so only 2xx bodies arrive here.
            val resultConsumer = Consumer<Pair<String,RequestBase<T>>> {
                onResult?.invoke(it.first,it.second, false,200)
            }

            // Serves as the completion action and is also called by errorConsumer. RxJava delivers
            // either completion or an error, never both, so this runs once for each request that
            // finishes without being disposed.
            val runnable:Action= Action {
                LoadingDialogUtil.dimssDialog(waitingDialog)// 关闭控制
                onEnd?.invoke()

            }


            // An HTTP error whose body parses is delivered through onResult with the real status.
            // For example, a 401 with a JSON body reaches onResult with errorCode 401 and never
            // reaches onError.
            val errorConsumer=Consumer<Throwable> { t ->
                var parsed=false
                if (t is HttpException){
                    var data:String?=null
                    var result:RequestBase<T>?=null
                    try {
                        // bytes() consumes the error body, so it can be read only once.
                        data= if (t.response()?.isSuccessful==true) {
                            t.response()?.body().toString()
                        }else t.response()?.errorBody()?.bytes()?.let { String(it) }
                        // With no error body, data!! throws, and the catch below sends that case
                        // to onError like any parse failure.
                        result= GsonUtils.fromSafeJson<RequestBase<T>>(data!!,typeToken.getType());

                        parsed=true

                    }catch (e:Exception){
                        result=null
                        parsed=false
                    }

                    if (parsed&&result!=null&&data!=null){
                        onResult?.invoke(data,result,false,t.code())
                        runnable.run()
                        return@Consumer
                    }
                }

                // Reached by non-HTTP failures and by HTTP errors whose body is missing or
                // unparseable. The error is logged, passed to onError when set, and then the end
                // action runs.
                loge(t.message)
                t.printStackTrace()
                onError?.invoke(t)?: kotlin.run {
                    if ((t !is HttpException) && (t !is IOException) && (t !is NoNetworkException)){
                        t.message
                    }
                }
                runnable.run()// 关闭控制
            }

            // Subscribing starts the request; with a lifecycle the stream is first wrapped by
            // bindingLifecycle.
            val disposable= if (lifecycle != null) {
                 observable.bindingLifecycle(lifecycle!!).subscribe(resultConsumer, errorConsumer, runnable)
            } else {
               observable.subscribe(resultConsumer, errorConsumer, runnable)
            }
            // NO_PROCESSING requests are never stored, so later identical requests neither filter
            // nor cancel them. Other types overwrite the entry under this key.
            if (requestType!=RequestType.NO_PROCESSING){
                NetManager.disposableMap[functionLable] =WeakReference(disposable)
            }
            // Returns null when ONLY_CACHE answered from the cache or STOP_LATER dropped a
            // duplicate.
            return disposable



    }



    /**初始化请求类型<br></br>
     * 处理同步的返回结果和异步的返回结果的基本数据类型 */
    fun initTypeToken(typeToken: TypeToken<RequestBase<T>>): EasyClient<T> {
        this.typeToken = typeToken
        return this
    }

    /**
     * Each fluent setter below only assigns its field and returns this client for chaining.
     */
    fun setUrl(url: String) = apply { this.url = url }

    fun setLoading(loading: LoadingType) = apply { this.loading = loading }

    fun setJsonParams(jsonParams: String?) = apply { this.jsonParams = jsonParams }

    fun setOnResult(onResult: (raw: String, t: RequestBase<T>, fromCache: Boolean, errorCode: Int) -> Unit) =
        apply { this.onResult = onResult }

    fun setOnError(onError: (Throwable) -> Unit) = apply { this.onError = onError }

    fun setMethod(method: Method) = apply { this.method = method }

    fun setLifecycle(lifecycle: Lifecycle?) = apply { this.lifecycle = lifecycle }

    /**优先使用缓存数据<br></br>
     * ONLY_CACHE:只选择缓存返回<br></br>
     * CACHE_NET: 优先选择缓存然后请求网络<br></br>
     * 该方法独立于retryCount参数，两个相悖,如果同时设置 优先使用cache模式 */
    private fun judgeCache(): Boolean {
        // A null or blank cache goes straight to the network. A cache that parses goes to onResult
        // with fromCache true and code 200. Only ONLY_CACHE then stops the request; other modes go
        // on, and onResult fires again with network data. This runs before duplicate filtering.
        if (!cache.isNullOrBlank()) {
            //这里如果返回结果为null 说明出错了
            var  result: RequestBase<T>? = null
            try {
                // Parse exceptions are swallowed, so an unparseable cache behaves like no cache.
                result = GsonUtils.fromSafeJson(cache!!,typeToken.getType());
            }catch (e:Exception){
                e.printStackTrace()
                result=null
            }
            if (result != null) {
                loge("请求网络使用了缓存数据")
                onResult?.invoke(cache!!, result, true, 200)
                //是否关闭后续的网络请求
              return  UseCacheType.ONLY_CACHE == useCacheType //判断是否继续请求网络
            }
        }
        return false
    }


    /**处理异步网络数据的方法 */
    private fun startAsyn(): Observable<String> {
        val create = retrofit.create(BaseAPI::class.java)
        var url = url
        //格式化参数
        if (url.startsWith("/")) {
            // Strips a leading slash, so /user/info becomes user/info.
            url = url.substring(1)
        }
        return when (method) {
            Method.GET -> {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    var path = paramsMap.entries.map { it.key to it.value }
                        .joinToString("&") { "${it.first}=${it.second}" }
                    if (path.isNotEmpty()) {
                        if (url.indexOf("?") >= 0) {
                            path = "$url&${path}"
                        } else {
                            path = "$url?${path}"
                        }

                    } else {
                        path = url
                    }
                    create.getApi(path, headersMap)
                } else {
                    create.getApi(url, paramsMap, headersMap)
                }
            }
            Method.POST -> {
                //Post File方式
                if (filesMap.isNotEmpty()) {
                    // Files become parts named by their keys, with URL-encoded file names,
                    // followed by the params as text parts. headersMap is not passed on this
                    // branch.
                    val list = mutableListOf<MultipartBody.Part>()

                    list.addAll(filesMap.entries.map {entry->
                        MultipartBody.Part.createFormData(String(entry.key.toByteArray(charset = Charsets.UTF_8), Charsets.UTF_8),entry.value.name.toUrlEncode(),
                            RequestBody.create(
                                MediaType.parse("multipart/form-data"), entry.value))

                    })
                    list.addAll(paramsMap.entries.map{
                        MultipartBody.Part.createFormData(String(it.key.toByteArray(charset = Charsets.UTF_8), Charsets.UTF_8),it.value) })

                    create.postFile(url, list)
                } else if (jsonParams != null) {
                    // A non-null jsonParams takes precedence over paramsMap, but a non-empty
                    // filesMap takes precedence over both.
                    create.postApi(url, jsonParams!!, headersMap)
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    create.postApi(url, paramsMap, headersMap)
                } else {

                    // Only this branch puts back the leading slash stripped above; startSync has
                    // no such branch.
                    create.postApi("/$url", paramsMap, headersMap)
                }
            }
            Method.DELETE ->
                create.deleteApi(url, paramsMap, headersMap)
            Method.PUT ->
                if (jsonParams != null) {
                    create.putApi(url, jsonParams!!, headersMap)
                } else {
                    create.putApi(url, paramsMap, headersMap)
                }
            Method.PATCH -> create.patchApi(url, paramsMap, headersMap)
        }
    }

    /**处理同步网络数据的方法 */
    private fun startSync(): Call<String> {
        // Mirrors startAsyn but returns an unexecuted Call from SyncBaseAPI, which sync clones for
        // each attempt.
        val create = retrofit.create(SyncBaseAPI::class.java)
        var url = url
        //格式化参数
        if (url.startsWith("/")) {
            url = url.substring(1)
        }
        return when (method) {
            Method.GET ->
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    var path = paramsMap.entries.map { it.key to it.value }
                        .joinToString("&") { "${it.first}=${it.second}" }
                    if (path.isNotEmpty()) {
                        if (url.indexOf("?") >= 0) {
                            path = "$url&${path}"
                        } else {
                            path = "$url?${path}"
                        }

                    } else {
                        path = url
                    }
                    create.getApi(path, headersMap)
                } else {
                    create.getApi(url, paramsMap, headersMap)
                }
            Method.POST -> {
                //Post File方式
                if (filesMap.isNotEmpty()) {
                    val list = mutableListOf<MultipartBody.Part>()

                    list.addAll(filesMap.entries.map {entry->
                        MultipartBody.Part.createFormData(String(entry.key.toByteArray(charset = Charsets.UTF_8), Charsets.UTF_8),entry.value.name.toUrlEncode(),
                            RequestBody.create(
                                MediaType.parse("multipart/form-data"), entry.value))

                    })
                    list.addAll(paramsMap.entries.map{ MultipartBody.Part.createFormData(String(it.key.toByteArray(charset = Charsets.UTF_8), Charsets.UTF_8),it.value) })

                    create.postFile(url, list)
                } else if (jsonParams != null) {
                    create.postApi(url, jsonParams!!, headersMap)
                } else {
                    create.postApi(url, paramsMap, headersMap)
                }
            }
            Method.DELETE ->
                create.deleteApi(url, paramsMap, headersMap)
            Method.PUT ->
                if (jsonParams != null) {
                    create.putApi(url, jsonParams!!, headersMap)
                } else {
                    create.putApi(url, paramsMap, headersMap)
                }
            Method.PATCH -> create.patchApi(url, paramsMap, headersMap)
        }
    }

    /**
     * headersMap wraps this same map, so a call made after headersMap exists also clears headers
     * added by the headers lambda.
     */
    fun setDefaultHeaders(headers: Map<String, String>) {
        defaultHeaders.clear()
        defaultHeaders.putAll(headers)
    }

    /**
     * Replaces the defaults that paramsMap starts from when it is first accessed.
     */
    fun setDefaultParams(params: Map<String, String>) {
        defaultParams.clear()
        defaultParams.putAll(params)
    }

    fun setDefaultInterceptors(interceptors:List<Interceptor>){
        defaultInterceptors.clear()
        defaultInterceptors.addAll(interceptors)
    }

}
