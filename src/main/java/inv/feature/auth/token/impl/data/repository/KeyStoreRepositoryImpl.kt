/*
 * Reads an existing RSA key pair from the Android key store under a fixed alias and hands it out
 * through KeyPairProvider; it never creates keys, so the pair must already exist there before
 * getKeyPair is called.
 */
package inv.feature.auth.token.impl.data.repository

import java.security.KeyPair
import java.security.KeyStore
import java.security.PrivateKey
import java.security.interfaces.RSAPublicKey
import app.crypto4.KeyPairProvider

/**
 * Хранилище ключей авторизации
 *
 */
internal class KeyStoreRepositoryImpl : KeyPairProvider {

    /**
     * Loaded on first use with no load parameter; NONE mode means concurrent first calls are not
     * synchronised.
     */
    private val keyStore by lazy(LazyThreadSafetyMode.NONE) {
        KeyStore.getInstance(KEYSTORE_NAME).apply {
            load(null)
        }
    }

    override fun getKeyPair(): KeyPair {
        val privateKey = keyStore.getKey(
            KEY_ALIAS,
            null,
        ) as? PrivateKey
        val publicKey = keyStore
            .getCertificate(KEY_ALIAS)
            ?.publicKey as? RSAPublicKey
        // Both halves must be present in the key store
        val keyPair = if (privateKey != null && publicKey != null) KeyPair(publicKey, privateKey) else null
        return keyPair ?: error("KeyPair should be created before use")
    }

    private companion object {
        const val KEYSTORE_NAME = "AndroidKeyStore"
        const val KEY_ALIAS = "sberinvestor_authorization"
    }
}
