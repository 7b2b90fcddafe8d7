package inv.feature.auth.core.impl.domain.useCase

import app.auth.session.Authenticate
import app.auth.session.SessionTokens
import app.coroutines.DispatcherProvider
import app.settings.DeviceInfoSource
import app.token.store.TokenExchanger
import crypto.api.SecureApi
import kotlinx.coroutines.withContext
import signing.JwsSigner

internal class VerifyUseCaseImpl(
    private val dispatchers: DispatcherProvider,
    private val repository: SecureApi,
    private val signer: JwsSigner,
    private val clientConfig: DeviceInfoSource
) : TokenExchanger {

    /**
     * The client id comes from the environment configured at call time, so a switched environment
     * applies to the next exchange without rebuilding this class.
     */
    override suspend fun refreshToken(authenticate: Authenticate): SessionTokens {
        return withContext(dispatchers.getIoDispatcher()) {
            val jwsToken = signer.getReport()
            repository.verifySignature(
                jwsToken,
                authenticate,
                clientConfig.getEnvironment().endpoints.client_id
            )
        }
    }
}
