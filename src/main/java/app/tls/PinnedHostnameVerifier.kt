package app.tls

import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import app.clicks.DateParser

internal class PinnedHostnameVerifier(
    var pinConfig: HashPinsKit,
    private val allowedHosts: List<String>
) : HostnameVerifier {
    private val platformVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    override fun verify(hostname: String, session: SSLSession): Boolean {
        if (!platformVerifier.verify(hostname, session)) {
            return false
        }

        if (pinConfig.pinsWithHosts.isEmpty() &&
            pinConfig.pinsWithoutHosts.isEmpty() &&
            pinConfig.pinsForAnyHost.isEmpty()
        ) {
            return true
        }

        // Allowed list
        if (allowedHosts.any { PinMatching.hostMatches(hostname, it) }) {
            return true
        }

        // Pinned list
        val hostPins = pinConfig.pinsWithHosts.filter { PinMatching.hostMatches(hostname, it.host) }
        val pins = hostPins.ifEmpty { pinConfig.pinsWithoutHosts }.toMutableList()
        pins += pinConfig.pinsForAnyHost

        return session.peerCertificates.any {
            val fingerprint = PinMatching.certificateHash(it as X509Certificate)
            pins.any { hash -> hash.hash == fingerprint }
        }
    }
}
