/*
 * Refreshes session tokens in two ways and fetches an EFS SSO token against the secure API.
 * generateKey sends the getDeviceId value with the client id, while decrypt sends a refresh token
 * unlocked with a caller-supplied Cipher plus a JWS report. Both write the returned access and
 * refresh tokens back to storage and record the current time. loadKey requires a non-empty
 * getUserId value, fetches the record and then clears the session.
 */
package inv.feature.auth.core.impl.domain.useCase

import app.auth.session.EfsSsoToken
import app.auth.session.SessionTokens
import app.biometric.crypto.TokenCipherSource
import app.coroutines.DispatcherProvider
import app.storage2.SettingsStore
import app.storage4.PreferenceStore
import auth.crypto.CipherOperations
import crypto.api.SecureApi
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import javax.crypto.Cipher
import kotlinx.coroutines.withContext
import logging.Logger2
import signing.JwsSigner

internal class TokenJwsUseCaseImpl(
	private val dispatchers: DispatcherProvider,
	private val repository: SecureApi,
	private val sessionStorage: PreferenceStore,
	private val signer: JwsSigner,
	private val biometricCipher: TokenCipherSource,
	private val timestampStorage: SettingsStore
) : CipherOperations {

	override suspend fun generateKey(): SessionTokens {
		return withContext(dispatchers.getIoDispatcher()) {
			Logger2.root.debug("prolongEsaSession, refreshToken: ***")
			val accessToken = sessionStorage.getDeviceId()

			val clientId = sessionStorage.getPushToken()
				?: throw AuthException(
							stage = AuthStage.TOKEN_JWS_REFRESH_TOKEN,
							message = "clientId is null on session warmup"
				)

			val tokens = repository.fetchStatus(accessToken, clientId)
			sessionStorage.setLastLogin(tokens.accessToken)
			// The new refresh token goes into the slot that getPushToken reads as the client id,
			// so the next call in this class sends the refreshed value.
			sessionStorage.setPushToken(tokens.refreshToken)
			timestampStorage.setStoredTime(System.currentTimeMillis())
			Logger2.root.debug("prolongEsaSession, new refreshToken: ***")
			tokens
		}
	}

	override suspend fun decrypt(cipher: Cipher): SessionTokens {
		// Fails with IllegalArgumentException when the stored flag is false or missing, before the
		// cipher is touched or any IO work starts.
		require(timestampStorage.getStoredFlag() ?: false)
		// Decryption runs on the caller's dispatcher, outside withContext, so the Cipher is used
		// in the context that supplied it.
		val refreshToken = biometricCipher.getTokenCipher().decryptToken(cipher)
		Logger2.root.debug("biometricEntry, refreshToken: ***")

		return withContext(dispatchers.getIoDispatcher()) {
			val clientId = sessionStorage.getPushToken()
				?: throw AuthException(
					stage = AuthStage.TOKEN_JWS_BIOMETRIC_ENTRY,
					message = "clientId is null on biometric entry"
				)

			val jwsToken = signer.getReport()
			val tokens = repository.submitSignature(refreshToken, clientId, jwsToken)
			sessionStorage.setLastLogin(tokens.accessToken)
			sessionStorage.setPushToken(tokens.refreshToken)
			timestampStorage.setStoredTime(System.currentTimeMillis())
			Logger2.root.debug("biometricEntry, new refreshToken: ***")
			tokens
		}
	}

	override suspend fun loadKey(): EfsSsoToken {
		// An empty stored value stops the call with AuthException before any request is made.
		if (sessionStorage.getUserId().isEmpty()) {
			throw AuthException(
				stage = AuthStage.TOKEN_JWS_EFS_TOKEN,
				message = "Access token is empty on efs sso token attempt"
			)
		}
		val accessToken = sessionStorage.getUserId()
		val clientId = sessionStorage.getPushToken()
			?: throw AuthException(
				stage = AuthStage.TOKEN_JWS_EFS_TOKEN,
				message = "clientId is null on efs sso token attempt"
			)
		val ssoTokenResponseModel = repository.fetchRecord(accessToken, clientId)
		ssoTokenResponseModel.host
		// The session is cleared only after fetchRecord returns; if that call throws, storage is
		// left unchanged.
		sessionStorage.clearSession()
		return ssoTokenResponseModel
	}
}
