/*
 * Routes session-bundle and credential calls to the legacy interactor, or, when the new-auth flag
 * is on, to the encrypted state provider. The flag is checked again on every call.
 */
package inv.feature.auth.compat.impl

import android.os.Bundle
import app.auth3.SessionStore
import auth.crypto.StateProvider
import auth.flags.AuthSettings
import crypto.auth.AuthTokenStore
import legacyauth.AuthInteractor

class AuthInteractorCompatImpl(
    private val authInteractor: AuthInteractor,
    private val featureFlags: AuthSettings,
    private val authRepository: AuthTokenStore,
    private val encryptedPairSource: StateProvider,
) : SessionStore {

    override fun getSessionBundle(): Bundle = when {
        // With new auth on, a fresh empty Bundle is returned and the legacy interactor is not
        // read.
        featureFlags.isNewAuthEnabled() -> Bundle()
        else -> authInteractor.getSessionBundle()
    }

    override fun setSessionBundle(bundle: Bundle) {
        // With new auth on, writes are silently dropped, which matches the empty read above.
        if (!featureFlags.isNewAuthEnabled()) {
            authInteractor.setSessionBundle(bundle)
        }
    }

    override suspend fun fetchCredentials(): Pair<String, String?> =
        if (featureFlags.isNewAuthEnabled()) {
            val pair = encryptedPairSource.getState()
            // The SSO token comes first and the process id second; the process id may be null.
            pair.ssoToken to pair.processId
        } else {
            authInteractor.fetchLegacyCredentials()
        }
}
