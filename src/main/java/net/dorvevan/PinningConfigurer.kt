package net.dorvevan

import okhttp3.OkHttpClient
import okhttp3.CertificatePinner
import security.CertificatePin

/**
 * Configurer strategy that applies certificate pinning security settings to the HTTP client.
 *
 * This class implements [RequestInterceptor] and installs a [CertificatePinner] built from
 * a predefined set of allowed pins on the HTTP client builder.
 *
 * @property pinsByHost A mapping of domain hostnames to their corresponding list of trusted certificate pins.
 */
class PinningConfigurer(
    val pinsByHost: Map<String, List<CertificatePin>>,
) : RequestInterceptor {

    /**
     * Applies certificate pinning rules to the HTTP client builder.
     *
     * This method adds every configured [CertificatePin] for its host and sets the
     * resulting pinner on [request].
     *
     * @param request The HTTP client builder being configured.
     */
    override fun configure(request: OkHttpClient.Builder): OkHttpClient.Builder {
        // Each host gets every one of its pins; an empty map builds a pinner that pins nothing.
        val certPinner = CertificatePinner.Builder().apply {
            pinsByHost.forEach { (host, pins) ->
                pins.forEach { pin ->
                    add(host, pin.pin)
                }
            }
        }.build()

        request.certificatePinner(certPinner)
        return request
    }
}
