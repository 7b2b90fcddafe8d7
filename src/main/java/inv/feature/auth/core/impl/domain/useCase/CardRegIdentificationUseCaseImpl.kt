/*
 * Encrypts a card number with a server-supplied RSA key and opens a session with the ciphertext, a
 * key report, the device's own RSA public key and the server key's id. It does not switch context,
 * so it runs on the caller's dispatcher.
 */
package inv.feature.auth.core.impl.domain.useCase

import android.util.Base64
import crypto.api.SessionApi
import auth.crypto.CredentialLoader
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import java.security.KeyFactory
import java.security.PublicKey as RsaKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import bizone.BiZoneService
import app.crypto4.KeyPairProvider
import app.keystore.AuthorizationKeyGenerator
import app.auth.session.CardRegIdentificator
import app.auth.session.PublicKey

class CardRegIdentificationUseCaseImpl(
    private val remote: SessionApi,
    private val keyStore: KeyPairProvider,
    private val keyProvider: BiZoneService
) : CredentialLoader {

    override suspend fun load(
        cardNumber: String,
        key: PublicKey
    ): CardRegIdentificator {
        // Runs before the key pair is read; the cast below sits outside the try and throws
        // ClassCastException if the pair's public key is not RSA.
        AuthorizationKeyGenerator.createAuthorizationKey()
        val publicKey = keyStore.getKeyPair().public as RSAPublicKey
        // The card number is sent RSA-encrypted with the server's public key
        val encodedPin = try {
            val publicBytes = Base64.decode(key.publicKey, Base64.DEFAULT)
            val spec = X509EncodedKeySpec(publicBytes)
            val pub: RsaKey = KeyFactory.getInstance("RSA").generatePublic(spec)
            val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
            cipher.init(Cipher.ENCRYPT_MODE, pub)
            val encryptedBytes = cipher.doFinal(cardNumber.toByteArray(Charsets.UTF_8))
            // NO_WRAP yields a single Base64 line with no newlines, unlike the DEFAULT encoding
            // used for the PIN.
            Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            throw AuthException(
                AuthStage.CARD_REG_IDENTIFICATION,
                "Can't encrypt user card number",
                null,
                null
            )
        }
        // The key report is requested only after encryption succeeds, so a failed encryption makes
        // no remote call.
        val keyInfo = keyProvider.getReport()
        return remote.openSession(
            encodedPin,
            keyInfo,
            publicKey,
            key.keyId
        )
    }
}
