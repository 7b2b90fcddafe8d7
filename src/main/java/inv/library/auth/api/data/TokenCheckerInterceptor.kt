/*
 * An OkHttp interceptor that makes authorized requests wait for a running session refresh and then
 * stamps them with the stored token and Process-ID. It only acts when the token-update flag is on
 * and the new-auth flag is off. A coroutine Mutex, entered through runBlocking, makes callers
 * check and await the interactor one at a time. A failed refresh is logged and the interactor is
 * stopped, but the request is still sent.
 */
package inv.library.auth.api.data

import inv.library.auth.api.domain.interactor.SessionInteractor
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import auth.flags.AuthSettings
import timber.log.Timber
import app.screen.base.ScreenInfo

class TokenCheckerInterceptor(
    private val interactor: SessionInteractor,
    private val session: AuthSettings,
    private val tokenStorage: ScreenInfo
) : Interceptor {

    private val tokenMutex = Mutex()

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // If either flag rules it out, the request passes through untouched, with no lock and no
        // header rewrite.
        if (!session.isUpdateTokenFaster() || session.isNewAuthEnabled()) {
            return chain.proceed(request)
        }
        if (request.header("authorization") != null) {
            // This blocks the calling OkHttp thread until it holds the lock and any awaited
            // refresh has returned.
            runBlocking {
                with(tokenMutex) {
                    lock()
                    try {
                        if (interactor.isActive() && !interactor.isFinished() && interactor.isLocked()) {
                            request = tryUpdateToken(request)
                        }
                    } finally {
                        unlock()
                    }
                }
            }
            // Re-apply the current token and process id to the request
            request = request.newBuilder().apply {
                // subtitle is sent as the bearer token and title as Process-ID; a null value
                // leaves that header as it was.
                tokenStorage.subtitle?.also { token ->
                    header("authorization", "Bearer $token")
                }
                tokenStorage.title?.also { processId ->
                    header("Process-ID", processId)
                }
            }.build()
        }
        return chain.proceed(request)
    }

    /**
     * Both branches return the same request, so only the wait and, on failure, the stop call
     * matter.
     */
    private suspend fun tryUpdateToken(
        request: Request
    ): Request = try {
        interactor.await()
        request
    } catch (e: Throwable) {
        Timber.tag("TokenCheckerInterceptor")
        Timber.e(e)
        SessionInteractor.SessionInteractorDefaults.stop(interactor)
        request
    }
}
