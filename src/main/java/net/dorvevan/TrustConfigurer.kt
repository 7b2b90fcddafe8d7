package net.dorvevan

import okhttp3.OkHttpClient
import network.tls.TlsConfig
import java.security.SecureRandom
import javax.net.ssl.SSLContext

/**
 * Configurer responsible for applying trust settings to the HTTP client builder.
 *
 * It integrates the trust manager of a custom [TlsConfig] into the client's connection
 * settings, so that the built client uses the matching `SocketFactory` and
 * `X509TrustManager`, together with a [CompositeHostnameVerifier].
 *
 * @property trustConfig The configuration object providing the trust manager.
 */
class TrustConfigurer(@JvmField val trustConfig: TlsConfig) : RequestInterceptor {

    /**
     * Applies the TLS configuration to the provided [request].
     *
     * This method performs the following actions:
     * 1. Initializes a "TLS" `SSLContext` using the trust manager from [trustConfig].
     * 2. Attaches the resulting `SocketFactory` to the builder.
     * 3. Installs a [CompositeHostnameVerifier], resetting the builder's cached
     * connection state if the verifier changes.
     *
     * @param request The HTTP client builder to be configured.
     */
    override fun configure(request: OkHttpClient.Builder): OkHttpClient.Builder {
        // Create SSLContext with the custom TrustManager
        val sslContext: SSLContext = SSLContext.getInstance("TLS").apply {
            // No key managers are given, so no client certificate is presented; only the supplied
            // trust manager decides server trust.
            init(null, arrayOf(trustConfig.trustManager), SecureRandom())
        }

        val sslSocketFactory = sslContext.socketFactory
        // The trust manager passed here must be the one the context was initialised with, so that
        // the factory and the manager agree.
        request.sslSocketFactory(sslSocketFactory, trustConfig.trustManager)

        // A new verifier is built on every call, so the cached state is kept only if it compares
        // equal to the installed one.
        val compositeHostnameVerifier = CompositeHostnameVerifier(this)

        request.hostnameVerifier(compositeHostnameVerifier)
        return request
    }
}
