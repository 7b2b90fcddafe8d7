/*
 * Exchanges an authorization code for the initial tokens on the IO dispatcher. It first checks the
 * callback `state` against the PKCE state held in `authStateStorage.secondary`, then checks that
 * the code is not empty, and only then calls the repository with the code, the PKCE verifier and
 * the stored PKCE pair. Before returning the result, it writes two of its token fields into
 * `tokenStorage`.
 */
package inv.feature.auth.token.impl.domain.useCase

import app.auth.InitialTokens
import app.agreement2.AgreementLoader
import app.agreement2.AgreementPair
import app.portfolio.source2.DataLoader
import app.coroutines.DispatcherProvider
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import kotlinx.coroutines.withContext
import app.storage4.PreferenceStore

internal class InitialTokensUseCaseImpl(
    private val dispatchers: DispatcherProvider,
    private val tokenRepository: AgreementLoader,
    private val authStateStorage: AgreementPair,
    private val tokenStorage: PreferenceStore,
) : DataLoader {
    override suspend fun load(code: String, state: String): InitialTokens {
        // Everything below runs on the IO dispatcher, including the storage reads and writes, so
        // callers may invoke this from the main thread.
        return withContext(dispatchers.getIoDispatcher()) {
            val pkce = authStateStorage.secondary
            when {
                // The state check runs before the code check, so a mismatched state is reported
                // even when the code is also empty.
                pkce.pkce.state != state -> throw AuthException(AuthStage.AUTH_CODE, "states_dont_match", null, null)
                code.isEmpty() -> throw AuthException(AuthStage.AUTH_CODE, "Sbol_auth_code_error", null, null)
                else -> tokenRepository.loadAgreement(
                    code,
                    pkce.pkce.verifier,
                    pkce,
                ).also {
                    // These writes happen only when `loadAgreement` returns normally; if it
                    // throws, nothing is stored.
                    tokenStorage.userId = it.initialAccessToken
                    tokenStorage.accessToken = it.idToken
                }
            }
        }
    }
}
