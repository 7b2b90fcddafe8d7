package network

import net.dorvevan.Dependencies
import net.dorvevan.TrustConfigurer
import okhttp3.OkHttpClient

/**
 * Applies the TLS settings: while pinning is on, [TrustConfigurer] makes the client trust through
 * the config's trust manager and check hosts with OkHttp's verifier and the config's pinned one.
 */
fun OkHttpClient.Builder.applyDependencies(dependencies: Dependencies): OkHttpClient.Builder = apply {
    if (dependencies.second.isSslPinningEnabled) {
        TrustConfigurer(dependencies.third).configure(this)
    }
}
