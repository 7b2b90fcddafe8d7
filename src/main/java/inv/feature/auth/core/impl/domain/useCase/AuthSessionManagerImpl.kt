/*
 * Keeps the stored sign-in session in line with the auth feature flags and unlocks a saved refresh
 * token with a device cipher. isEnabled tells whether the unlock path has its data, createCipher
 * hands out the decrypt cipher, and finishCipher runs that cipher over the stored token, stores
 * the result and then clears the quick-login keys. reset needs no cipher: it detects which storage
 * layout is present and moves values between keys. Every method reads and writes the same
 * sessionStorage, sessionState and tokenStore, so the order of reads and writes inside each method
 * matters.
 */
package inv.feature.auth.core.impl.domain.useCase

import android.util.Base64
import auth.crypto.CipherProvider
import app.crypto3.CipherOperation
import com.squareup.moshi.Moshi
import app.biometric.crypto.RsaTokenCipher
import auth.flags.AuthSettings
import inv.feature.auth.crypto.jwt.IdTokenPayload
import inv.feature.auth.crypto.security.PkceKt.xorEncrypt
import unnamed.CommonUtils2.Companion.decodeJwtPayload
import logging.Logger2
import app.storage2.SettingsStore
import app.storage3.KeyValueStore
import app.storage4.PreferenceStore
import java.nio.charset.Charset
import javax.crypto.Cipher

class AuthSessionManagerImpl(
    private val authSettings: AuthSettings,
    private val sessionStorage: KeyValueStore,
    private val sessionState: SettingsStore,
    private val cipherCleaner: CipherOperation,
    private val tokenStore: PreferenceStore,
    private val cipherFactory: RsaTokenCipher,
    private val moshi: Moshi
) : CipherProvider {

    /**
     * Passes through whatever cipherFactory returns, including null, and does no initialisation of
     * its own.
     */
    override fun createCipher(): Cipher? = cipherFactory.getDecryptCipher()

    /**
     * The stored flag must be exactly true, so null counts as off. Both the refresh token and the
     * phone number must also be present, and finishCipher reads both.
     */
    override fun isEnabled(): Boolean = sessionState.getStoredFlag() == true
            && sessionStorage.refreshToken() != null
            && sessionStorage.phoneNumber() != null

    /**
     * The stored refresh token is URL-safe Base64 text with no padding or line wrapping. Its
     * decoded bytes go through the cipher, the plaintext is combined with the phone number by
     * xorEncrypt, and the result is stored. Only after that are the cipher and the session keys
     * cleared.
     */
    override fun finishCipher(cipher: Cipher) {
        val refreshToken = sessionStorage.refreshToken()
        // Throws IllegalArgumentException when no refresh token is stored, so callers should check
        // isEnabled first.
        requireNotNull(refreshToken)
        // These bytes are the Base64 text itself, not decoded data.
        val pin = refreshToken.toByteArray(Charsets.UTF_8)
        // If doFinal throws (for example, the cipher is not ready or the data does not match),
        // nothing below runs and no stored value changes.
        val refreshTokenRaw = cipher.doFinal(
            Base64.decode(pin, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        )
        // The phone number must be read here, before it is set to null further down; the plaintext
        // is decoded with the platform default charset.
        val realToken = xorEncrypt(sessionStorage.phoneNumber(), refreshTokenRaw.toString(Charset.defaultCharset()))
        tokenStore.setPushToken(realToken)
        cipherCleaner.process(cipher)
        // Clearing the phone number makes isEnabled return false afterwards, even though the
        // refresh token is left in place.
        sessionStorage.setRememberMe(null)
        sessionStorage.saveEmail(null)
        sessionStorage.setPhoneNumber(null)
        sessionStorage.setCertificate(null)
    }

    /**
     * The legacy layout is recognised by an access token and wins if both layouts are present. The
     * new layout is recognised by a device id or a pin code. With neither present, the method
     * returns and changes nothing. The second when runs at most one branch, so the quick-login
     * cleanup never runs in the same call as a migration.
     */
    override fun reset() {
        val appVersion = when {
            sessionStorage.accessToken() != null -> AuthImplVersion.LEGACY_AUTHORIZATION
            sessionStorage.deviceId() != null || sessionStorage.pinCode() != null -> AuthImplVersion.NEW_AUTHORIZATION
            else -> return
        }
        when {
            // Copies the values into their new keys before nulling the access token and device id.
            // Once the access token is gone, a later call no longer sees this as the legacy
            // layout.
            authSettings.isNewAuthEnabled() && appVersion == AuthImplVersion.LEGACY_AUTHORIZATION -> {
                Logger2.root.debug("Upgrade auth implementation")
                sessionStorage.setUserId(sessionStorage.accessToken())
                tokenStore.setAccessToken(sessionStorage.accessToken())
                sessionStorage.setPinCode(sessionStorage.deviceName())
                tokenStore.setLocale(sessionStorage.deviceName())
                sessionState.setStoredFlag(sessionStorage.biometricEnabled())
                sessionStorage.setAccessToken(null)
                sessionStorage.setDeviceId(null)
            }
            // The order is required: the device id is copied into the access token before it is
            // overwritten with the pin code. From then on the device id holds the former pin code
            // value.
            !authSettings.isNewAuthEnabled() && appVersion == AuthImplVersion.NEW_AUTHORIZATION -> {
                Logger2.root.debug("Downgrade upgrade auth implementation")
                sessionStorage.setAccessToken(sessionStorage.deviceId())
                sessionStorage.setDeviceId(sessionStorage.pinCode())
                sessionStorage.setRememberMe(sessionState.getStoredFlag())
                // The value parsed here is the device id as just rewritten, that is, the former
                // pin code.
                sessionStorage.deviceId()?.let { idToken ->
                    // Subject claim of the stored ID token; a parsing failure yields an empty value
                    val subject = runCatching {
                        // If the payload lacks any of iss, nonce, sid or sub, fromJson throws and
                        // runCatching turns that into null. Decoding errors end the same way.
                        moshi.adapter(IdTokenPayload::class.java).fromJson(decodeJwtPayload(idToken))?.sub
                    }.getOrNull()
                    sessionStorage.setEmail(subject.orEmpty())
                }
                sessionStorage.setUserId(null)
                sessionStorage.setPinCode(null)
            }
            // Runs only when no migration branch matched. With quick login off and a non-empty
            // email stored, it clears the stored flag, remember-me and the refresh token.
            !authSettings.isQuickLoginEnabled() && sessionStorage.email().isNullOrEmpty().not() -> {
                sessionState.setStoredFlag(null)
                sessionStorage.setRememberMe(null)
                sessionStorage.setRefreshToken(null)
            }
        }
    }
}
