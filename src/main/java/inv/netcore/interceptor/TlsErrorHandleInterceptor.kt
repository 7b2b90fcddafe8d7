package inv.netcore.interceptor

import app.security.tls.TlsOptions
import renmero.settings.TlsSessionControl
import okhttp3.Interceptor
import okhttp3.Response
import kotlinx.coroutines.runBlocking
import javax.net.ssl.SSLException

/**
 * Interceptor which reacts to TLS errors.
 *
 * On an [SSLException] it updates the TLS settings once, if that is enabled,
 * and repeats the request.
 *
 * @property tlsUpdater updates the TLS settings
 * @property retryPolicy tells whether the TLS settings may be updated
 */
internal class TlsErrorHandleInterceptor(
    private val retryPolicy: TlsOptions,
    private val tlsUpdater: TlsSessionControl
) : Interceptor {

    /**
     * Set once per interceptor instance; after the first TLS failure, later failures skip the
     * update and only repeat the request.
     */
    private var tlsRetried = false

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (ex: SSLException) {
            if (!retryPolicy.isRemoteUpdateEnabled) {
                throw ex
            }
            // Only one thread at a time may run the update and flip the flag.
            synchronized(this) {
                if (!tlsRetried) {
                    val result = tryUpdateTlsSettings()
                    // Reached only while false, so it becomes true whether or not the update
                    // succeeded.
                    tlsRetried = !tlsRetried
                    // A failed update rethrows the original SSLException, not the update's error.
                    if (result.exceptionOrNull() != null) {
                        throw ex
                    }
                    return proceedRebuilt(chain)
                } else {
                    // If the repeated request fails again, that exception propagates.
                    return proceedRebuilt(chain)
                }
            }
        }
    }

    /**
     * runBlocking blocks the calling OkHttp thread until the update finishes.
     */
    private fun tryUpdateTlsSettings(): Result<Unit> = runBlocking { tlsUpdater.start() }

    private fun proceedRebuilt(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().build())
    }
}
