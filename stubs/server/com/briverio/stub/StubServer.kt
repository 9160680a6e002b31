// Stand-in for the app's backend API server (SMS login, user, AI ask/image, config, update, protocol pages), on 127.0.0.1.
package com.briverio.stub

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

/**
 * Answers {"code":..,"message":..,"data":..}; code 0 is success, [CODE_NOT_LOGIN] a missing or
 * unknown "token" header. Bound to 127.0.0.1 on [port] (0 picks a free port); [url] is the base URL.
 */
class StubServer(port: Int = 0) {
    /** Latest version number served by versionUpdate, and whether the update is forced (1). */
    @Volatile var version = 1
    @Volatile var compel = 0
    /** GlobalConfig.windowType: 0 native chat page, else web chat page. */
    @Volatile var windowType = 0
    @Volatile var keepLiveInterval = 30
    /** Time a prompt takes before aiAnswer hands out its answer. */
    @Volatile var answerDelayMs = 1500L
    /** A phone may ask for a new SMS code only after this interval. */
    @Volatile var codeIntervalMs = 60_000L
    /** Whether user/cancellation accepts; else it refuses with a message. */
    @Volatile var cancellationOpen = true
    /** Key of the AES-256 data of testEc; the app holds the same in AllConfig.aesKey. */
    @Volatile var aesKey = "5d0c3a9e71b24f68a1e7c4b90d2f6e83"

    data class ErrorReport(val phone: String, val gptId: String, val errType: String, val errDes: String)
    data class HeaderUp(val phone: String, val gptId: String)

    /** Reports received from reportError and headerUp. */
    val errorReports = CopyOnWriteArrayList<ErrorReport>()
    val headerUps = CopyOnWriteArrayList<HeaderUp>()

    private class User(val id: Int, val phone: String, val password: String)
    private class Prompt(val id: String, val phone: String, val prompt: String, val image: Boolean, val readyAt: Long)

    private val gson = Gson()
    private val random = SecureRandom()
    private val userIds = AtomicInteger()
    private val codes = ConcurrentHashMap<String, Pair<String, Long>>()
    private val users = ConcurrentHashMap<String, User>()
    private val tokens = ConcurrentHashMap<String, String>()
    private val prompts = ConcurrentHashMap<String, Prompt>()
    private val images = ConcurrentHashMap<String, ByteArray>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port/"

    init {
        server.executor = executor
        server.createContext("/") { handle(it) }
    }

    fun start(): StubServer = apply { server.start() }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    /** The last SMS code made for the phone and not used yet, or null. */
    fun codeFor(phone: String): String? = codes[phone.trim()]?.first

    /** The phone of a logged-in token, or null. */
    fun phoneOf(token: String): String? = tokens[token]

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trimStart('/')
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val params: Map<String, Any?> =
                (if (body.trim().startsWith("{")) gson.fromJson(body, Map::class.java) else null)
                    ?.entries?.associate { it.key.toString() to it.value } ?: emptyMap()
            when {
                path.startsWith("html/") -> page(ex, path.substringAfter("html/"))
                path.startsWith("img/") -> images[path.substringAfter("img/").removeSuffix(".png")]
                    ?.let { send(ex, 200, "image/png", it) } ?: send(ex, 404, "text/plain", "no image".toByteArray())
                path.startsWith("download/") -> send(ex, 200, "application/vnd.android.package-archive", apk(path))
                path.startsWith("share/") -> send(ex, 200, "text/html; charset=utf-8",
                    "<html><body><h3>邀请下载</h3><a href=\"${url}download/app-$version.apk\">下载</a></body></html>".toByteArray())
                else -> json(ex, api(path, params, ex.requestHeaders.getFirst("token") ?: ""))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, 500, "text/plain", (e.message ?: "error").toByteArray())
        }
    }

    private fun api(path: String, p: Map<String, Any?>, token: String): Triple<Int, String, Any?> {
        fun str(name: String) = (p[name] as? String)?.trim() ?: ""
        when (path) {
            "test/ec" -> return ok(encrypt(gson.toJson(mapOf("time" to System.currentTimeMillis(), "users" to users.size))))
            "app/globalConfig" -> return ok(mapOf("windowType" to windowType))
            "app/versionUpdate" -> return ok(mapOf("appType" to ((p["appType"] as? Number)?.toInt() ?: 0),
                "compel" to compel, "downUrl" to "${url}download/app-$version.apk", "version" to "$version"))
            "user/code" -> {
                val phone = str("phone")
                if (!phone.matches(Regex("1\\d{10}"))) return fail("手机号格式不正确")
                val last = codes[phone]
                if (last != null && System.currentTimeMillis() - last.second < codeIntervalMs) return fail("验证码已发送，请稍后再试")
                val code = (100000 + random.nextInt(900000)).toString()
                codes[phone] = code to System.currentTimeMillis()
                println("SMS code for $phone: $code")
                return ok(null)
            }
            "user/login" -> {
                val phone = str("phone")
                if (codes[phone]?.first != str("smsCode")) return fail("验证码错误")
                codes.remove(phone)
                users.computeIfAbsent(phone) { User(userIds.incrementAndGet(), phone, UUID.randomUUID().toString()) }
                val newToken = UUID.randomUUID().toString().replace("-", "")
                tokens[newToken] = phone
                return ok(mapOf("token" to newToken))
            }
        }
        val user = tokens[token]?.let { users[it] }
            ?: return Triple(CODE_NOT_LOGIN, "登录已失效，请重新登录", null)
        return when (path) {
            "user/info" -> ok(mapOf("phone" to user.phone, "shareUrl" to "${url}share/${user.id}"))
            "user/logout" -> {
                tokens.remove(token)
                ok(null)
            }
            "user/cancellation" -> {
                if (!cancellationOpen) return fail("账号暂不能注销")
                users.remove(user.phone)
                tokens.values.removeAll { it == user.phone }
                ok(null)
            }
            "account/get" -> ok(mapOf("id" to "gpt-${user.id}", "email" to "${user.phone}@chat.stub",
                "openApiPassword" to user.password, "vpnIp" to "127.0.0.1", "vpnPort" to "$port",
                "vpnUserName" to user.phone, "vpnPassword" to user.password, "keepLiveInterval" to keepLiveInterval))
            "account/reportError" -> {
                errorReports.add(ErrorReport(user.phone, str("gptId"), str("errType"), str("errDes")))
                ok(null)
            }
            "account/headerUp" -> {
                headerUps.add(HeaderUp(user.phone, str("gptId")))
                ok(null)
            }
            "ai/ask", "ai/makeImg" -> {
                val prompt = str("prompt")
                if (prompt.isEmpty()) return fail("内容不能为空")
                val id = UUID.randomUUID().toString()
                prompts[id] = Prompt(id, user.phone, prompt, path == "ai/makeImg", System.currentTimeMillis() + answerDelayMs)
                ok(mapOf("delay" to "$answerDelayMs", "promptId" to id, "text" to null))
            }
            "ai/answer" -> {
                val prompt = prompts[str("promptId")]?.takeIf { it.phone == user.phone } ?: return fail("内容不存在")
                val left = prompt.readyAt - System.currentTimeMillis()
                if (left > 0) return ok(mapOf("delay" to "${left.coerceAtMost(1000)}", "promptId" to prompt.id, "text" to null))
                val text = if (prompt.image) "${url}img/${prompt.id}.png".also { images.computeIfAbsent(prompt.id) { draw(prompt.prompt) } }
                else answer(prompt.prompt)
                ok(mapOf("delay" to "0", "promptId" to prompt.id, "text" to text))
            }
            else -> Triple(404, "接口不存在", null)
        }
    }

    /** Stand-in text model: a reply worked out from the prompt's own words. */
    private fun answer(prompt: String): String {
        val words = prompt.split(Regex("[\\s，。,.?？!！]+")).filter { it.isNotEmpty() }
        val longest = words.maxByOrNull { it.length } ?: prompt
        return "关于「$prompt」：这个问题共${prompt.length}个字，分为${words.size}部分，重点是「$longest」。\n" +
            words.mapIndexed { i, w -> "${i + 1}. $w" }.joinToString("\n")
    }

    /** Stand-in image model: bands whose colours come from the prompt's characters. */
    private fun draw(prompt: String): ByteArray {
        val size = 256
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        val chars = prompt.toCharArray()
        val band = size / chars.size.coerceAtLeast(1) + 1
        chars.forEachIndexed { i, c ->
            g.color = Color.getHSBColor((c.code * 37 % 360) / 360f, 0.6f, 0.9f)
            g.fillRect(0, i * band, size, band)
        }
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun apk(path: String): ByteArray =
        "stand-in package ${path.substringAfterLast('/')}\n".repeat(4096).toByteArray()

    private fun encrypt(text: String): String {
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey.toByteArray(), "AES"), IvParameterSpec(iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(text.toByteArray()))
    }

    private fun page(ex: HttpExchange, name: String) {
        val (title, other) = when (name) {
            "yhxy.html" -> "用户协议" to "ysxy.html"
            "ysxy.html" -> "隐私政策" to "yhxy.html"
            else -> return send(ex, 404, "text/plain", "no page".toByteArray())
        }
        send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>$title</title></head><body><h2>$title</h2>" +
            "<p>本页为${title}。</p><a href=\"$other\">查看另一协议</a></body></html>").toByteArray())
    }

    private fun ok(data: Any?) = Triple(0, "成功", data)
    private fun fail(message: String) = Triple(1, message, null)

    private fun json(ex: HttpExchange, r: Triple<Int, String, Any?>) = send(ex, 200, "application/json; charset=utf-8",
        gson.toJson(mapOf("code" to r.first, "message" to r.second, "data" to r.third)).toByteArray())

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** code of the answer for a missing or unknown token (the app then asks to log in again). */
        const val CODE_NOT_LOGIN = 401

        /** Start command: `StubServer [port]` (default 8765); SMS codes are printed as they are made. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer(args.firstOrNull()?.toInt() ?: 8765).start()
            println("Stub server at ${server.url}")
        }
    }
}
