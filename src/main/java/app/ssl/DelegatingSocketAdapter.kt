/*
 * Adapts SSL sockets through one delegate that is built lazily. The factory answers which sockets
 * match. Protocol selection and configuration go to an adapter the factory creates from the first
 * matching socket, and that adapter is kept for every later call. Until a socket matches,
 * configuring does nothing and selectedProtocol returns null.
 */
package app.ssl

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

class DelegatingSocketAdapter(private val socketAdapterFactory: SocketAdapterFactory) :
    SocketAdapter {

    private var delegate: SocketAdapter? = null

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    /**
     * Support is always reported as true; whether a given socket is handled is decided by
     * matchesSocket.
     */
    override fun isSupported() = true

    override fun selectedProtocol(sslSocket: SSLSocket): String? {
        return selectDelegate(sslSocket)?.selectedProtocol(sslSocket)
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        selectDelegate(sslSocket)?.configureProtocols(sslSocket, hostname, protocols)
    }

    // The delegate is created once, on the first socket the factory matches.
    @Synchronized
    private fun selectDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
            delegate = socketAdapterFactory.createAdapter(sslSocket)
        }

        return delegate
    }

    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean

        fun createAdapter(sslSocket: SSLSocket): SocketAdapter
    }
}
