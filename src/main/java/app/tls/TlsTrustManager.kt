package app.tls

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * The trust manager that the clients hold: every check goes to [trustManager], which
 * PinningTrustManager swaps when new trusted certificates arrive.
 */
class TlsTrustManager(
    @Volatile var trustManager: X509TrustManager
) : X509TrustManager {

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        trustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        trustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = trustManager.acceptedIssuers
}
