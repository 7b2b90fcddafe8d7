/*
 * Moves token data between the two preference stores through a caller-provided Cipher, storing
 * ciphertext as URL-safe Base64 without padding or line breaks. encrypt turns the last-login value
 * into ciphertext in the phone-number preference and saves the cipher's IV in the certificate
 * preference. decrypt reads the refresh-token preference and writes the plaintext as the device
 * ID.
 */
package app.biometric.crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import app.storage4.PreferenceStore;
import inv.feature.auth.crypto.security.PkceKt;
import kotlin.text.Charsets;
import app.storage3.KeyValueStore;

public final class TokenCipherOperation implements CipherOperation {
    public final KeyValueStore preferences;
    public final PreferenceStore dataStore;

    public TokenCipherOperation(KeyValueStore preferences, PreferenceStore dataStore) {
        this.preferences = preferences;
        this.dataStore = dataStore;
    }

    @Override
    public void decrypt(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException {
        String encoded = this.preferences.refreshToken();
        // Throws IllegalArgumentException when the refresh-token preference is missing, before the
        // cipher is used.
        if (encoded != null) {
            // Touches PkceKt so its static state is initialized first.
            List<Character> characters = PkceKt.ALPHANUMERIC_CHARS;
            // The Base64 flags must match those in encrypt, otherwise decoding yields the wrong
            // bytes.
            String decrypted = new String(cipher.doFinal(Base64.decode(encoded.getBytes(Charsets.UTF_8), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE)), Charset.defaultCharset());
            this.dataStore.setDeviceId(decrypted);
        } else {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
    }

    @Override
    public void encrypt(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException {
        String value = this.dataStore.getLastLogin();
        // A null last-login value makes encrypt a silent no-op, leaving any earlier ciphertext and
        // IV in place.
        if (value != null) {
            byte[] bytes = cipher.doFinal(value.getBytes(Charsets.UTF_8));
            // Touches PkceKt so its static state is initialized first.
            List<Character> characters = PkceKt.ALPHANUMERIC_CHARS;
            String encoded = Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            KeyValueStore store = this.preferences;
            store.setPhoneNumber(encoded);
            // The IV is read after doFinal and is what AesTokenCipher.getDecryptCipher later
            // rebuilds from the certificate preference.
            store.setCertificate(cipher.getIV());
        }

    }
}
