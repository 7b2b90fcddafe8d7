package pinning

import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * The pin source a client checks its server certificates against. Setting it installs a network
 * interceptor that reads the source's pins on every request, so pins fetched later apply at once;
 * while the source holds no pins, every certificate passes.
 */
var OkHttpClient.Builder.certificatePinSource: CertificatePinSource?
    get() = networkInterceptors().filterIsInstance<PinSourceInterceptor>().lastOrNull()?.source
    set(value) {
        networkInterceptors().removeAll { it is PinSourceInterceptor }
        if (value != null) addNetworkInterceptor(PinSourceInterceptor(value))
    }

/** Fails a request whose server chain carries none of the source's pins ("sha256/<base64>"). */
class PinSourceInterceptor(val source: CertificatePinSource) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val pins = source.getPins().map { it.pin.removePrefix("sha256/") }
        val handshake = chain.connection()?.handshake()
        if (pins.isNotEmpty() && handshake != null) {
            val chainPins = handshake.peerCertificates.map { CertificatePinner.pin(it).removePrefix("sha256/") }
            if (chainPins.none { it in pins }) {
                throw SSLPeerUnverifiedException("Certificate pinning failure for ${chain.request().url.host}")
            }
        }
        return chain.proceed(chain.request())
    }
}
