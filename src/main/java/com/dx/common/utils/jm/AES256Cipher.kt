/*
 * Decrypts server data. The Base64 text is decoded, its first 16 bytes become the IV, and the
 * remaining bytes are the CBC ciphertext.
 */
package com.dx.common.utils.jm

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 服务端数据的 AES-256 加密格式:
 * Base64( 16字节IV + AES/CBC/PKCS5Padding 密文 ),密钥为32字节(UTF-8)
 */
object AES256Cipher {

    /** 解密服务端数据,无法解密时返回null */
    fun AES_Decode(text: String, key: String): String? = try {
        val bytes = Base64.decode(text, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(bytes, 0, 16)
        )
        // Input shorter than 16 bytes, a key of the wrong length or bad padding all throw, and so
        // give null.
        String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
