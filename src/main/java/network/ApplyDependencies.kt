package network

import java.security.SecureRandom
import javax.net.ssl.SSLContext
import net.dorvevan.Dependencies
import okhttp3.OkHttpClient

/**
 * Applies the TLS settings: while pinning is on, the client trusts through the config's trust
 * manager and checks hosts with its pinned hostname verifier.
 */
fun OkHttpClient.Builder.applyDependencies(dependencies: Dependencies): OkHttpClient.Builder = apply {
    if (dependencies.second.isSslPinningEnabled) {
        val trustManager = dependencies.third.trustManager
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), SecureRandom())
        sslSocketFactory(sslContext.socketFactory, trustManager)
        hostnameVerifier(dependencies.third.hostnameVerifier)
    }
}
