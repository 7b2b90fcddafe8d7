package app.tls

import app.events4.CertificatePinListener
import app.events4.KeyValueStorage
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import ru.melrano.mobile.core.tls.CertificatePin
import pins.buildPinsKit

/**
 * Управление сертификатами и пинами
 *
 * @param holder            ссылка на TlsTrustManager
 * @param hostnameVerifier  ссылка HostNameVerifier
 * @param trustLogger       хранилище сертификатов и пинов
 * @param defaultPins       захардкоженные пины
 * @param defaultTrustManager   захардкоженные сертификаты
 */
internal class PinningTrustManager(
    private val holder: TlsTrustManager,
    private val hostnameVerifier: PinnedHostnameVerifier,
    private val trustLogger: KeyValueStorage,
    private val defaultPins: app.tls.HashPinsKit,
    private val defaultTrustManager: X509TrustManager,
    private val includeSystemCas: Boolean
) : CertificatePinListener {
    override fun onCertificates(certificates: List<X509Certificate>, pins: List<CertificatePin>) {
        // Update trust manager
        if (certificates.isEmpty()) {
            if (trustLogger.contains(KEY_CERTS)) trustLogger.store(certificates, KEY_CERTS)
            holder.trustManager = defaultTrustManager
        } else {
            trustLogger.store(certificates, KEY_CERTS)
            holder.trustManager = TrustManagers.createTrustManager(
                certificates = certificates,
                includeSystemCas = includeSystemCas
            )
        }

        // Update hostname verifier
        hostnameVerifier.pinConfig = if (pins.isEmpty()) {
            if (trustLogger.contains(KEY_PINS)) trustLogger.store(pins, KEY_PINS)
            defaultPins
        } else {
            trustLogger.store(pins, KEY_PINS)
            buildPinsKit(pins, certificates)
        }
    }

    object TrustManagers {
        fun createTrustManager(certificates: List<Certificate>, includeSystemCas: Boolean): X509TrustManager {
            val certificates = certificates.toMutableList()

            if (includeSystemCas) {
                val systemManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                systemManagerFactory.init(null as KeyStore?)
                certificates.addAll(
                    getX509TrustManager(
                        systemManagerFactory
                    ).acceptedIssuers
                )
            }

            val keyManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())

            // Put the certificates a key store.
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            keyStore.load(null, null)
            certificates.forEachIndexed { index, certificate ->
                keyStore.setCertificateEntry("item_$index", certificate)
            }

            // Use it to build an X509 trust manager.
            keyManagerFactory.init(keyStore)

            return getX509TrustManager(keyManagerFactory)
        }

        fun getX509TrustManager(
            keyManagerFactory: TrustManagerFactory
        ): X509TrustManager {
            val trustManagers: Array<TrustManager> = keyManagerFactory.trustManagers

            check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
                "Unexpected default trust managers: ${trustManagers.contentToString()}"
            }

            return trustManagers[0] as X509TrustManager

        }
    }

    private companion object {
        const val KEY_CERTS = "ru.melrano.mobile.core.tls.certificates"
        const val KEY_PINS = "ru.melrano.mobile.core.tls.pins"
    }
}
