/*
 * Hands every certificate check to the platform's default X509 trust manager, which is looked up
 * once when the instance is built.
 */
package network

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The platform's own trust manager (the system's certificate authorities), with no pins.
 */
class TrustManagerDefault : X509TrustManager {

    /**
     * A null KeyStore makes the factory use the system's default authorities; first() throws if
     * the factory gives no X509TrustManager.
     */
    private val platform: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers
            .filterIsInstance<X509TrustManager>()
            .first()

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        platform.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        // Failures surface as the platform's CertificateException.
        platform.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = platform.acceptedIssuers
}
