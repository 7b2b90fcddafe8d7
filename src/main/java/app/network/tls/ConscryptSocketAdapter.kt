/*
 * Adapter for Conscrypt sockets that reads the negotiated ALPN protocol and configures new
 * sockets. Its availability follows d_2.d. Both c and d first check Conscrypt.isConscrypt, so any
 * other socket gets null or is left unchanged rather than throwing. FACTORY makes a new adapter
 * for each matching socket, gated on d_2.a_2.b().
 */
package app.network.tls

import tls.platform.d_2
import tls.platform.h_2
import app.network.tls.j_2
import app.network.tls.k_2
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

internal class ConscryptSocketAdapter : k_2 {

    override fun a(): Boolean = d_2.d

    override fun b(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(
            sslSocket
        )
    }

    override fun c(sslSocket: SSLSocket): String? {
        // Returns null for a non-Conscrypt socket instead of letting the Conscrypt call fail.
        return if (!b(
                sslSocket
            )
        ) {
            null
        } else {
            // Unlike the other adapters, the Conscrypt result is returned as is, without turning
            // an empty string into null.
            Conscrypt.getApplicationProtocol(
                sslSocket
            )
        }
    }

    override fun d(
        sslSocket: SSLSocket,
        sniHostname: String?,
        protocols: List<Protocol>
    ) {
        if (!b(
                sslSocket
            )
        ) {
            return
        }

        // Session tickets are always enabled for sockets this adapter configures, before the ALPN
        // list is set.
        Conscrypt.setUseSessionTickets(
            sslSocket, true
        )
        // The offered protocols come from h_2.a_2.a(protocols), converted to the array form
        // Conscrypt expects.
        Conscrypt.setApplicationProtocols(
            sslSocket,
            h_2.a_2.a(
                protocols
            ).toTypedArray()
        )
    }

    companion object {
        /**
         * Requires both d_2.a_2.b() and a Conscrypt socket. Either failing makes this factory
         * decline the socket.
         */
        public val FACTORY: j_2.a_2 = object : j_2.a_2 {
            override fun b(sslSocket: SSLSocket): Boolean {
                return d_2.a_2.b() && Conscrypt.isConscrypt(
                        sslSocket
                    )
            }

            override fun c(sslSocket: SSLSocket): k_2 {
                return ConscryptSocketAdapter()
            }
        }
    }
}
