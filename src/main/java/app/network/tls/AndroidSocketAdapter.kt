/*
 * Adapter that reads and sets ALPN application protocols on SSL sockets through the platform
 * SSLSockets API. It reports itself available only on SDK 29 or later, and only when h_2.a_2.c()
 * also holds. It accepts any socket that SSLSockets supports. Configuring a socket means calling
 * q0_2.o and then writing the protocol list into the socket's SSLParameters.
 */
package app.network.tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import androidx.appcompat.widget.q0_2
import tls.platform.h_2
import app.network.tls.k_2
import okhttp3.Protocol
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
internal class AndroidSocketAdapter : k_2 {

    override fun a(): Boolean = h_2.a_2.c() && Build.VERSION.SDK_INT >= 29

    override fun b(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    @SuppressLint("NewApi")
    override fun c(sslSocket: SSLSocket): String? =
        sslSocket.applicationProtocol?.takeUnless { it.isEmpty() }

    @SuppressLint("NewApi")
    override fun d(
        sslSocket: SSLSocket,
        sniHostname: String?,
        protocols: List<Protocol>
    ) {
        try {
            q0_2.o(sslSocket)

            // The parameters are changed on a local object and only take effect once passed back
            // through setSSLParameters.
            val sslParameters = sslSocket.getSSLParameters()
            sslParameters.setApplicationProtocols(
                h_2.a_2.a(protocols).toTypedArray()
            )
            sslSocket.setSSLParameters(sslParameters)
        } catch (e: IllegalArgumentException) {
            // Rethrown as IOException so that callers handling connection failures also catch this
            // platform error.
            throw IOException("Android internal error", e)
        }
    }

}
