package authinteractor

import android.os.Bundle
import javax.crypto.Cipher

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
}
