package inv.library.auth.impl.domain

import android.os.Bundle
import android.util.Base64
import androidx.core.os.bundleOf
import app.storage3.KeyValueStore
import auth.flags.AuthSettings
import app.screen.base.ScreenInfo
import app.settings.DeviceInfoSource
import authinteractor.AuthInteractor
import authinteractor.AuthInteractorProvider
import com.fasterxml.jackson.databind.ObjectMapper
import inv.feature.auth.crypto.security.PkceKt
import inv.library.auth.api.domain.exception.throwInternalError
import inv.library.auth.api.domain.model.AuthUri
import inv.library.auth.api.domain.model.AuthorizationStage
import inv.library.auth.impl.data.AuthRepository
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.Cipher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import tracking.AnalyticsTracker
import unnamed.CommonUtils2

/**
 * The auth library's session calls (see AuthInteractor). Tokens, user id, client (device) id and
 * the signing key (PKCS#8 bytes) are read from and written to the client storage; the refresh
 * token is kept encrypted when a cipher is given. The SSO exchange sends the device report from
 * the report interactor.
 */
internal class AuthInteractorImpl(
    private val authRepository: AuthRepository,
    private val clientStorage: KeyValueStore,
    private val screenInteractionInteractor: AuthInteractorProvider,
    private val analytics: AnalyticsTracker,
    private val objectMapper: ObjectMapper,
    private val authSettings: AuthSettings,
    private val deviceInfoSource: DeviceInfoSource,
) : AuthInteractor, ScreenInfo {

    // 100 s with the faster token update, 60 s otherwise, as the session's retry interval.
    override fun refreshMarginSeconds(): Long = if (authSettings.isUpdateTokenFaster()) 100L else 60L

    override suspend fun refreshTokens(cipher: Cipher?, withSession: Boolean): Long {
        val stage = AuthorizationStage.TOKEN_REFRESH
        val stored = clientStorage.refreshToken()
        if (stored.isNullOrEmpty()) throwInternalError(stage, "NO REFRESH TOKEN!")
        val refreshToken = cipher?.let { String(it.doFinal(Base64.decode(stored, Base64.NO_WRAP)), Charsets.UTF_8) } ?: stored
        // The user id goes into the assertion only for a session refresh.
        val userId = if (withSession) clientStorage.userId() else null
        val (accessToken, newRefreshToken, _) =
            authRepository.updateRefreshToken(refreshToken, clientId(stage), userId, privateKey(stage))
        if (accessToken.isNullOrBlank()) throwInternalError(stage, "FAILED TO RETRIEVE ACCESS TOKEN!")
        clientStorage.setAccessToken(accessToken)
        // The new token is written plain; saveSession with a cipher encrypts it again.
        if (!newRefreshToken.isNullOrBlank()) clientStorage.setRefreshToken(newRefreshToken)
        analytics.trackEvent("auth_token_refresh")
        // The next refresh is due one token lifetime less the margin from now, in milliseconds.
        return CommonUtils2.getTokenExpiryMillis(accessToken, objectMapper, refreshMarginSeconds().toInt())
    }

    override suspend fun saveSession(cipher: Cipher?, withLifetime: Boolean?) {
        // A cipher stores the refresh token encrypted (biometric login); without one it stays as is.
        val refreshToken = clientStorage.refreshToken()
        if (cipher != null && !refreshToken.isNullOrEmpty()) {
            clientStorage.setRefreshToken(Base64.encodeToString(cipher.doFinal(refreshToken.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP))
        }
        withLifetime?.let { clientStorage.setRememberMe(it) }
    }

    // The legacy session's access token and process (session) id, read from the client storage;
    // empty when none is stored.
    override fun getSubtitle(): String = clientStorage.accessToken().orEmpty()

    override fun getTitle(): String = clientStorage.sessionId().orEmpty()

    override fun onSessionStopped() {
        clientStorage.clearCache()
    }

    override fun onSessionDropped() {
        clientStorage.logout()
    }

    override fun getSessionBundle(): Bundle =
        bundleOf(KEY_USER_ID to clientStorage.userId(), KEY_ACCESS_TOKEN to clientStorage.accessToken())

    override fun setSessionBundle(bundle: Bundle) {
        bundle.getString(KEY_USER_ID)?.let { clientStorage.setUserId(it) }
        bundle.getString(KEY_ACCESS_TOKEN)?.let { clientStorage.setAccessToken(it) }
    }

    override suspend fun fetchLegacyCredentials(): Pair<String, String> {
        val stage = AuthorizationStage.SSO
        val accessToken = clientStorage.accessToken()
        if (accessToken.isNullOrBlank()) throwInternalError(stage, "NO ACCESS TOKEN!")
        val (ssoToken, processId) = authRepository.getSSOPair(
            accessToken, clientId(stage), screenInteractionInteractor.getReport(), privateKey(stage)
        )
        return ssoToken to (processId ?: "")
    }

    override fun biometryAvailability(): Flow<Boolean> =
        clientStorage.events.onStart { emit(Unit) }.map { clientStorage.certificate() != null }

    // The challenge is the verifier's SHA-256 digest in unpadded base64url (S256).
    override fun getAuthUri(): AuthUri {
        val verifier = PkceKt.generateVerifier()
        val digest = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII))
        val challenge = Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return AuthUri(deviceInfoSource.getEnvironment(), PkceKt.generateState(), PkceKt.generateNonce(), challenge)
    }

    private fun clientId(stage: AuthorizationStage): String =
        clientStorage.deviceId()?.takeIf { it.isNotBlank() } ?: throwInternalError(stage, "NO CLIENT ID!")

    private fun privateKey(stage: AuthorizationStage): PrivateKey {
        val encoded = clientStorage.certificate() ?: throwInternalError(stage, "NO SIGNING KEY!")
        return KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(encoded))
    }

    private companion object {
        const val KEY_USER_ID = "userId"
        const val KEY_ACCESS_TOKEN = "accessToken"
    }
}
