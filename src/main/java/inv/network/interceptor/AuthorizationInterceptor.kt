/*
 * Adds a bearer authorization header and an optional Process-ID header to every outgoing OkHttp
 * request. On each request the AuthSettings flag picks where both values come from: the
 * PreferenceStore when the new auth is on, otherwise ScreenInfo. A null or empty token is reported
 * to AuthListener, logged and thrown, so the request is not sent.
 */
package inv.network.interceptor

import app.screen.base.ScreenInfo
import app.storage4.PreferenceStore
import auth.callbacks.AuthListener
import auth.flags.AuthSettings
import inv.feature.auth.analytics.api.EmptyTokenError
import inv.network.entity.EmptyAccessTokenException
import logging.Logger2
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

public class AuthorizationInterceptor(
    private val authProvider: ScreenInfo,
    private val tokenHolder: PreferenceStore,
    private val authToggle: AuthSettings,
    private val analyticsPlugin: AuthListener,
) : Interceptor {

    private fun Request.Builder.addHeaders(url: HttpUrl): Request.Builder {
        val isEfsEnabled = authToggle.isNewAuthEnabled()
        // The token and process id are read fresh for each request, so a flag change applies to
        // the next call.
        val accessToken = if (isEfsEnabled) tokenHolder.getUserId() else authProvider.getSubtitle()
        val processId = if (isEfsEnabled) tokenHolder.getRefreshToken() else authProvider.getTitle()

        if (accessToken.isNullOrEmpty()) {
            analyticsPlugin.onEmptyTokenError(EmptyTokenError.HTTP_EMPTY_TOKEN)

            @Suppress("ThrowableNotThrown")
            val e = EmptyAccessTokenException("Http request with empty accessToken, requestUrl: $url")
            Logger2.root.errorThrowable(e)

            throw e
        }

        header("authorization", "Bearer $accessToken")
        // Process-ID is left out when null but is still sent when empty.
        if (processId != null) {
            header("Process-ID", processId)
        }
        return this
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.request().newBuilder()
            .addHeaders(chain.request().url)
            .build()
            .let(chain::proceed)
}
