/*
 * Builds a token-exchange request on the IO dispatcher from stored values, a key report and the
 * public key of a freshly reset session, and returns the Authenticate result of exchangeToken.
 */
package inv.feature.auth.core.impl.domain.useCase

import crypto.api.SecureApi
import app.coroutines.DispatcherProvider
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import keyinfo.BiZoneService
import kotlinx.coroutines.withContext
import app.auth.session.Authenticate
import app.auth.srp.SrpAuthenticator
import app.storage4.PreferenceStore
import app.token.store.TokenRemoteSource

class AuthenticateUseCaseImpl(
    private val dispatchers: DispatcherProvider,
    private val authRemote: SecureApi,
    private val keyProvider: BiZoneService,
    private val sessionManager: SrpAuthenticator,
    private val storage: PreferenceStore
) : TokenRemoteSource {
    override suspend fun fetchTokenInfo(
        login: String
    ): Authenticate {
        return withContext(dispatchers.getIoDispatcher()) {
            // Reset runs first, so the public key read further down comes from the session after
            // the reset.
            sessionManager.reset()
            val clientId = storage.getPushToken()
                ?: throw AuthException(AuthStage.AUTHENTICATE_JWS, "clientId == null", null, null)
            val keyInfo = keyProvider.getReport()
            authRemote.exchangeToken(
                keyInfo,
                storage.getAccessToken(),
                storage.getLocale(),
                sessionManager.getPublicKey(),
                login,
                clientId
            )
        }
    }
}
