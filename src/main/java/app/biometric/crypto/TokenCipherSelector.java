/*
 * Chooses the token cipher on every call from the authentication settings, so a change to the flag
 * takes effect on the next lookup.
 */
package app.biometric.crypto;

import auth.flags.AuthSettings;

public final class TokenCipherSelector implements TokenCipherSource {
    public final AuthSettings biometricSettings;
    public final AesTokenCipher aesCipher;
    public final RsaTokenCipher rsaCipher;

    public TokenCipherSelector(AuthSettings biometricSettings, AesTokenCipher aesCipher, RsaTokenCipher rsaCipher) {
        this.biometricSettings = biometricSettings;
        this.aesCipher = aesCipher;
        this.rsaCipher = rsaCipher;
    }

    @Override
    public TokenCipher getTokenCipher() {
        TokenCipher tokenCipher;
        // A true signature flag selects RSA; otherwise the AES cipher is used.
        if (this.biometricSettings.isSignature()) {
            tokenCipher = this.rsaCipher;
        } else {
            tokenCipher = this.aesCipher;
        }

        return tokenCipher;
    }
}
