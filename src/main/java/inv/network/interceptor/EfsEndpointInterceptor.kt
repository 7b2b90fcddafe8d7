/*
 * Rewrites each request's host and port to the endpoint of the current EFS session before the
 * request proceeds. The session comes from the repository's state, or from fetch when that state
 * is null.
 */
package inv.network.interceptor

import app.session.StatefulRepository
import efs.session.EfsSession
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Response

public class EfsEndpointInterceptor(
    private val efsSessionInteractor: StatefulRepository,
) : Interceptor {

    private val mutex: Mutex = Mutex()

    /**
     * The mutex makes concurrent requests run the check-and-fetch one at a time, and runBlocking
     * holds each OkHttp thread while it waits.
     */
    private fun getEfsSession(): EfsSession = runBlocking {
        mutex.withLock {
            efsSessionInteractor.observeState().value ?: efsSessionInteractor.fetch()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val efsSession: EfsSession = getEfsSession()

        val oldRequest = chain.request()
        // Only port and host are replaced; path and query stay as built.
        val newUrl = oldRequest.url.newBuilder()
            .port(efsSession.endpoint.port)
            .host(efsSession.endpoint.host).build()
        // The scheme, headers and body of the original request are kept.
        val newRequest = oldRequest.newBuilder()
            .url(newUrl)
            .build()

        return chain.proceed(newRequest)
    }

    public companion object {
        public const val EMPTY_BASE_URL: String = "https://empty_host"
    }
}
