/*
 * Provides a registration step that moves onto the IO dispatcher and runs
 * RegisterUseCaseImplRegister2 with this instance. The constructor values are internal, so that
 * class can read them through the instance it receives.
 */
package inv.feature.auth.core.impl.domain.useCase

import auth.crypto.CryptoStep
import app.coroutines.DispatcherProvider
import kotlinx.coroutines.withContext
import app.settings.DeviceInfoSource
import bizone.BiZoneService
import crypto.api.SecureApi
import app.crypto4.KeyPairProvider
import app.storage4.PreferenceStore
import prefs.KeyValueStorage
import repository.TokenRepository
import session.SessionRepository

/**
 * CryptoStep implementation; run performs the registration (RegisterUseCaseImplRegister2) on
 * the io dispatcher taken from dispatcherProvider.
 */
class RegisterAuthUseCaseImpl(
    private val dispatcherProvider: DispatcherProvider,
    internal val keyPairProvider: KeyPairProvider,
    internal val tokenRepository: SecureApi,
    internal val preferences: DeviceInfoSource,
    internal val biZoneService: BiZoneService,
    internal val tokenStore: PreferenceStore,
) : CryptoStep {

    /**
     * The caller stays suspended until the registration call returns. lastStep is forwarded
     * unchanged, and any exception it throws reaches the caller.
     */
    override suspend fun run(lastStep: Boolean) {
        withContext(dispatcherProvider.getIoDispatcher()) {
            RegisterUseCaseImplRegister2(lastStep, this@RegisterAuthUseCaseImpl)()
        }
    }
}
