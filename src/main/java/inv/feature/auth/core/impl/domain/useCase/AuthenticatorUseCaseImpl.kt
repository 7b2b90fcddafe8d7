/*
 * Registers a PIN in two remote steps on the IO dispatcher. startVerification returns a server
 * public key and an ouid. The PIN is RSA-OAEP encrypted with that key, and sendConfirmation sends
 * the ciphertext with the same key report and clientId. isUpdate goes to both calls and also picks
 * the AuthStage of any error.
 */
package inv.feature.auth.core.impl.domain.useCase

import android.util.Base64
import crypto.api.VerificationApi
import app.coroutines.DispatcherProvider
import auth.crypto.FlagStore
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import bizone.BiZoneService
import kotlinx.coroutines.withContext
import app.storage4.PreferenceStore

class AuthenticatorUseCaseImpl(
    private val dispatchers: DispatcherProvider,
    private val storage: PreferenceStore,
    private val authRemote: VerificationApi,
    private val keyProvider: BiZoneService
) : FlagStore {

    override suspend fun setFlag(
        pin: String,
        isUpdate: Boolean
    ) {
        withContext(dispatchers.getIoDispatcher()) {
            setAuthenticator(pin, isUpdate)
        }
    }

    private suspend fun setAuthenticator(
        pin: String,
        isUpdate: Boolean
    ) {
        val keyInfo = keyProvider.getReport()
        // The value from getLocale serves as the initial access token; a null here, or a missing
        // clientId, aborts before any remote call.
        val initialAccessToken = storage.getLocale()
            ?: throwAuthError("No initialAccessToken", isUpdate)
        val clientId = storage.getPushToken()
            ?: throwAuthError("No clientId", isUpdate)
        val authSessionInfo = authRemote.startVerification(
            initialAccessToken,
            clientId,
            keyInfo,
            isUpdate
        )
        // The PIN is sent RSA-encrypted with the server's public key
        val encodedPin = try {
            val publicBytes = Base64.decode(authSessionInfo.publicKey, Base64.DEFAULT)
            val spec = X509EncodedKeySpec(publicBytes)
            // publicKey must be Base64 of an X.509 SubjectPublicKeyInfo; a bad encoding makes
            // generatePublic throw, and the catch below turns that into an AuthException.
            val pub: PublicKey = KeyFactory.getInstance("RSA").generatePublic(spec)
            val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, pub)
            // OAEP with SHA-256 caps the plaintext: a 2048-bit key allows at most 256 - 2*32 - 2 =
            // 190 bytes of UTF-8 PIN, and a longer PIN throws here.
            val encryptedBytes = cipher.doFinal(pin.toByteArray(Charsets.UTF_8))
            Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            throwAuthError("Can't encrypt user pin", isUpdate)
        }
        authRemote.sendConfirmation(
            keyInfo,
            encodedPin,
            authSessionInfo.ouid,
            clientId,
            isUpdate
        )
    }

    /**
     * Returns Nothing, so it can sit after an elvis or in a catch while the surrounding value
     * stays typed as a non-null String.
     */
    private fun throwAuthError(message: String, isUpdate: Boolean): Nothing {
        val stage = if (isUpdate) {
            AuthStage.UPDATE_AUTHENTICATOR
        } else {
            AuthStage.CREATE_AUTHENTICATOR
        }
        throw AuthException(stage, message, null, null)
    }
}
