package app.tls

import java.security.cert.X509Certificate
import okhttp3.CertificatePinner

/**
 * Host patterns and certificate hashes of the pins.
 */
object PinMatching {

    /**
     * [pattern] is a host name, "*.host" (exactly one more label) or "**.host" (the host itself
     * and any subdomain); a null pattern matches nothing. Case is ignored.
     */
    fun hostMatches(hostname: String, pattern: String?): Boolean {
        if (pattern == null) return false
        val host = hostname.lowercase()
        val expected = pattern.lowercase()
        return when {
            expected.startsWith("**.") -> {
                val suffix = expected.substring(3)
                host == suffix || host.endsWith(".$suffix")
            }
            expected.startsWith("*.") -> {
                val suffix = expected.substring(2)
                host.endsWith(".$suffix") && host.lastIndexOf('.', host.length - suffix.length - 2) == -1
            }
            else -> host == expected
        }
    }

    /**
     * The pin of a certificate in OkHttp's form: "sha256/" and the Base64 SHA-256 of its public key.
     */
    fun certificateHash(certificate: X509Certificate): String = CertificatePinner.pin(certificate)
}
