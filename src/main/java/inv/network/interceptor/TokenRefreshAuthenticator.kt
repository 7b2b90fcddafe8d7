/*
 * Answers OkHttp authentication challenges by refreshing or prolonging the session, then re-sends
 * the failed request with authorization and Process-ID headers. A feature flag chooses between the
 * SessionController path and the SessionManager2 path. The mutex makes concurrent challenges run
 * one after another on blocked OkHttp threads. Returning null lets OkHttp give up and deliver the
 * original response, and a failed refresh or prolongation also calls startSession.
 */
package inv.network.interceptor

import app.auth3.SessionController
import app.screen.base.ScreenInfo
import app.session.DurationProbe
import app.session.SessionManager2
import app.storage4.PreferenceStore
import auth.callbacks.AuthListener
import auth.flags.AuthSettings
import inv.feature.auth.analytics.api.EmptyTokenError
import inv.feature.auth.session.api.domain.SessionState
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2
import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenRefreshAuthenticator(
    private val sessionInteractor: SessionController,
    private val authProvider: ScreenInfo,
    private val authToggle: AuthSettings,
    private val tokenHolder: PreferenceStore,
    private val prolongSessionUseCase: DurationProbe,
    private val newSessionInteractor: SessionManager2,
    private val analyticsPlugin: AuthListener,
) : Authenticator {

    private val mutex = Mutex()

    override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
        mutex.withLock {
            if (authToggle.isNewAuthEnabled()) {
                newAuthenticate(response)
            } else {
                authenticate(response)
            }
        }
    }

    private suspend fun authenticate(response: Response): Request? {
        if (!authToggle.isUpdateToken()) {
            return null
        }

        // The refresh runs only when the session is active but no longer valid, so a challenge
        // that arrives while the session still counts as valid is not retried.
        if (!sessionInteractor.isActive() || sessionInteractor.isSessionValid()) {
            return null
        }

        return runCatching {
            sessionInteractor.refreshSession()
            response.request.newBuilder()
                .addHeaders(response.request.url)
                .build()
        }.onFailure {
            sessionInteractor.startSession()
        }.getOrNull()
    }

    /**
     * Header values come from tokenHolder when the new auth flag is on, and from authProvider
     * otherwise. Calling header replaces any copied value of the same name, while a null value
     * leaves the copied header in place.
     */
    private fun Request.Builder.addHeaders(url: HttpUrl): Request.Builder {
        val isNewAuthEnabled = authToggle.isNewAuthEnabled()
        val token = if (isNewAuthEnabled) tokenHolder.getUserId() else authProvider.getSubtitle()
        val processId = if (isNewAuthEnabled) tokenHolder.getRefreshToken() else authProvider.getTitle()
        // Only the new auth path reports a missing token, and it does so after prolongation has
        // already run.
        if (isNewAuthEnabled && token.isNullOrEmpty()) {
            analyticsPlugin.onEmptyTokenError(EmptyTokenError.HTTP_EMPTY_TOKEN)
            Logger2.root.errorWithThrowable(
                IllegalArgumentException(),
                "Empty access token on http request $url after session prolongation",
            )
        }
        token?.let { header("authorization", "Bearer $it") }
        processId?.let { header("Process-ID", it) }
        return this
    }

    private suspend fun newAuthenticate(response: Response): Request? {
        if (!authToggle.isUpdateToken()) {
            return null
        }
        // Only a STARTED session is prolonged, and UNAUTHORIZED_ERROR is reported for every
        // challenge that gets past this check.
        if (newSessionInteractor.state.value != SessionState.STARTED) {
            return null
        }
        analyticsPlugin.onEmptyTokenError(EmptyTokenError.UNAUTHORIZED_ERROR)

        return prolongSessionUseCase.measureDuration().map {
            response.request.newBuilder()
                .addHeaders(response.request.url)
                .build()
        }.onFailure {
            sessionInteractor.startSession()
        }.getOrNull()
    }
}
