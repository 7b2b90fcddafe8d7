/*
 * Adapter for BouncyCastle JSSE sockets that reads the negotiated ALPN protocol and sets the
 * offered protocol list. Its availability follows c_2.d. FACTORY hands out a new adapter for each
 * BCSSLSocket it is asked about, but only while that flag is also true.
 */
package app.network.tls

import tls.platform.c_2
import tls.platform.h_2
import app.network.tls.j_2
import app.network.tls.k_2
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

internal class BouncyCastleSocketAdapter : k_2 {

    override fun a(): Boolean = c_2.d

    override fun b(sslSocket: SSLSocket): Boolean {
        return sslSocket is BCSSLSocket
    }

    override fun c(sslSocket: SSLSocket): String? {
        // The unchecked cast assumes callers have already checked b(sslSocket). An empty result
        // becomes null.
        return (sslSocket as BCSSLSocket).applicationProtocol?.takeUnless { it.isEmpty() }
    }

    override fun d(
        sslSocket: SSLSocket,
        sniHostname: String?,
        protocols: List<Protocol>
    ) {
        // Sockets of any other type are left untouched, with no error.
        if (!b(sslSocket)) return

        (sslSocket as BCSSLSocket).apply {
            // The parameters are read, edited, then written back with setParameters so the new
            // protocol list is applied.
            val sslParameters = parameters
            sslParameters.applicationProtocols = h_2.a_2.a(protocols).toTypedArray()
            setParameters(sslParameters)
        }
    }

    companion object {
        /**
         * Matches a socket only when c_2.d is true and the socket is a BCSSLSocket. A fresh
         * adapter is created on every call to c.
         */
        val FACTORY: j_2.a_2 = object : j_2.a_2 {
            override fun b(sslSocket: SSLSocket): Boolean {
                return c_2.d && sslSocket is BCSSLSocket
            }

            override fun c(sslSocket: SSLSocket): k_2 {
                return BouncyCastleSocketAdapter()
            }
        }
    }
}
