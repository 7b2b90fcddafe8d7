/*
 * Checks a server certificate chain for a hostname through the platform's
 * X509TrustManagerExtensions and returns the chain that the platform validated. A
 * CertificateException is rethrown as SSLPeerUnverifiedException with the original kept as its
 * cause. Two instances are equal only when they wrap the same trust manager object.
 */
package app.network.tls

import android.net.http.X509TrustManagerExtensions
import net.ralmero.CertificateVerifier
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

internal class AndroidCertificateChainCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions
) : CertificateVerifier() {

    @Throws(SSLPeerUnverifiedException::class)
    override fun verifyChain(hostname: String, chain: List<*>): List<Certificate> {
        @Suppress("UNCHECKED_CAST")
        val certificates = (chain as List<X509Certificate>).toTypedArray()

        try {
            // The auth type is always passed as "RSA", whatever key type the server presented.
            return extensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (ce: CertificateException) {
            // initCause keeps the original stack trace reachable while callers see the
            // SSL-specific type.
            throw SSLPeerUnverifiedException(ce.message).apply { initCause(ce) }
        }
    }

    /**
     * Equality uses reference identity of the trust manager, matching the identityHashCode used in
     * hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other is AndroidCertificateChainCleaner && other.trustManager === trustManager

    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
