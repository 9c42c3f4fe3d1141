/*
 * Declares how a socket adapter checks whether it handles an SSL socket, reads the negotiated
 * protocol and applies protocols for a hostname. Trust manager lookup defaults to unsupported,
 * returning null and false.
 */
package app.ssl

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

interface SocketAdapter {

    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun isSupported(): Boolean

    fun selectedProtocol(sslSocket: SSLSocket): String?

    fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    )

    @Throws(IllegalAccessException::class)
    fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

    fun supportsTrustManager(sslSocketFactory: SSLSocketFactory) = false
}
