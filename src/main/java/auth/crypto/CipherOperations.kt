/*
 * Declares suspendable key operations: one generates SessionTokens, one loads an EfsSsoToken, and
 * one decrypts SessionTokens with a Cipher the caller supplies.
 */
package auth.crypto

import app.auth.session.EfsSsoToken
import app.auth.session.SessionTokens
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

interface CipherOperations {

    suspend fun generateKey(): SessionTokens

    suspend fun loadKey(): EfsSsoToken

    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    suspend fun decrypt(cipher: Cipher): SessionTokens
}
