package crypto.auth

/**
 * Ends biometric login on this device (CryptoCompletionStep): the token key is deleted, the stored
 * credentials are cleared and the biometric flag is switched off, so login goes on by PIN only.
 */
interface AuthTokenStore {
    fun finish()
}
