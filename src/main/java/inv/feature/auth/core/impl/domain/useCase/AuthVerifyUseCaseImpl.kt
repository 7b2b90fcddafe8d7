/*
 * Fetches token info for a login on the IO dispatcher and passes it to the token exchanger's
 * refreshToken. It then writes the resulting tokens, the device id and the remember-me setting
 * into the preference store. Nothing is written if the fetch or the refresh throws.
 */
package inv.feature.auth.core.impl.domain.useCase

import app.coroutines.DispatcherProvider
import auth.crypto.KeyRemover
import auth.flags.AuthSettings
import inv.feature.auth.crypto.security.PkceKt.sha256Hex
import kotlinx.coroutines.withContext
import app.storage4.PreferenceStore
import app.token.store.TokenExchanger
import app.token.store.TokenRemoteSource

class AuthVerifyUseCaseImpl(
    private val authenticateUseCase: TokenRemoteSource,
    private val dispatchers: DispatcherProvider,
    private val verifier: TokenExchanger,
    private val storage: PreferenceStore,
    private val settings: AuthSettings
) : KeyRemover {

    override suspend fun remove(login: String) {
        withContext(dispatchers.getIoDispatcher()) {
            val tokenInfo = authenticateUseCase.fetchTokenInfo(login)
            val tokens = verifier.refreshToken(tokenInfo)
            storage.setLastLogin(tokens.accessToken)
            storage.setPushToken(tokens.refreshToken)
            // The device id is written only when the setting allows it; otherwise whatever value
            // is already stored stays untouched.
            if (!settings.isDeviceIdDisabled()) {
                storage.setDeviceId(sha256Hex(login))
            }
            storage.setRememberMe(settings.getRememberMe())
        }
    }
}
