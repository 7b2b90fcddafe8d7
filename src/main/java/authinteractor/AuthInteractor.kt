package authinteractor

import android.os.Bundle
import inv.library.auth.api.domain.model.AuthUri
import javax.crypto.Cipher
import kotlinx.coroutines.flow.Flow

/**
 * The auth library's session calls (AuthLibraryImpl binds AuthInteractorImpl to it): token refresh
 * and session save for the session interactor, and the legacy session bundle and credentials for
 * the compat session store.
 */
interface AuthInteractor {

    /** Seconds before the token's 900 s lifetime ends at which the refresh runs. */
    fun refreshMarginSeconds(): Long

    /** Refreshes the tokens and returns the next refresh interval. */
    suspend fun refreshTokens(cipher: Cipher?, withSession: Boolean): Long

    suspend fun saveSession(cipher: Cipher?, withLifetime: Boolean?)

    fun onSessionStopped()

    fun onSessionDropped()

    fun getSessionBundle(): Bundle

    fun setSessionBundle(bundle: Bundle)

    suspend fun fetchLegacyCredentials(): Pair<String, String>

    /** Whether a biometric key (the cipher's IV) is stored, now and after each storage change. */
    fun biometryAvailability(): Flow<Boolean>

    /** A new authorization-code request with PKCE for the bank's login, as app and web links. */
    fun getAuthUri(): AuthUri
}
