/*
 * Checks that PinningTrustManager saves the certificates it is given into a KeyValueStorage and
 * replaces them on each later update. The storage is a HashMap behind the interface. The
 * platform's default X509 trust manager is both the system manager handed in and the source of a
 * real certificate to save.
 */
package app.tls

import app.events4.KeyValueStorage
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import org.junit.Assert.assertEquals
import org.junit.Test

/** The certificates that the server sends are kept for the next start, and an empty update drops them. */
class PinningTrustManagerTest {

    @Test
    fun anEmptyUpdateLeavesNoCertificatesForTheNextStart() {
        // Holds whatever the manager stores under the key it writes, so the assert can read the
        // value back directly.
        val saved = HashMap<String, Any>()
        val storage = object : KeyValueStorage {
            override fun contains(str: String) = saved.containsKey(str)
            @Suppress("UNCHECKED_CAST")
            override fun <T> get(str: String, cls: Class<T>) = saved[str] as T
            override fun store(obj: Any, str: String): Boolean { saved[str] = obj; return true }
        }
        // init with a null KeyStore loads the platform's default trust anchors. first() below
        // needs acceptedIssuers to be non-empty.
        val system = PinningTrustManager.TrustManagers.getX509TrustManager(
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) })
        val manager = PinningTrustManager(TlsTrustManager(system), PinnedHostnameVerifier(HashPinsKit(), emptyList()),
            storage, HashPinsKit(), system, false)

        manager.onCertificates(listOf(system.acceptedIssuers.first()), emptyList())
        // The second, empty update must overwrite the saved list rather than be skipped, so the
        // stored value ends as an empty list instead of the one certificate.
        manager.onCertificates(emptyList(), emptyList())

        assertEquals(emptyList<Any>(), saved["ru.melrano.mobile.core.tls.certificates"])
    }
}
