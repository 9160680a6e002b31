/*
 * Builds the TLS setup for https clients from the platform's default trust store.
 */
package com.dx.common.net

import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * https 连接使用的证书校验,采用系统默认信任的证书
 */
object SSLUtils {
    /** 系统默认的证书校验 */
    val x509: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the system's default certificates.
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory offers no X509 manager.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /** 使用传入证书校验的TLS连接 */
    fun getSSLContext(x509: X509TrustManager): SSLContext =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(x509), null) }
}
