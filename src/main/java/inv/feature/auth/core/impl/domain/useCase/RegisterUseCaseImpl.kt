package inv.feature.auth.core.impl.domain.useCase

import auth.RegisterUseCase
import app.coroutines.DispatcherProvider
import kotlinx.coroutines.withContext
import app.events4.KeyValueStorage
import reporting.Logger
import repository.TokenRepository
import app.session3.SessionRepository
import tokens.TokenStore

/**
 * RegisterUseCase implementation; register runs its block on the io dispatcher taken from
 * dispatcherProvider.
 */
class RegisterUseCaseImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val sessionRepository: SessionRepository,
    private val tokenRepository: TokenRepository,
    private val preferences: KeyValueStorage,
    private val logger: Logger,
    private val tokenStore: TokenStore,
) : RegisterUseCase {

    override suspend fun register(force: Boolean) {
        withContext(dispatcherProvider.io) {
        }
    }
}
