/*
 * Token cipher that pairs a keystore AES key with a CBC/PKCS7 Cipher, while the token text itself
 * is transformed by PkceKt.xorEncrypt using the stored last-login value. Callers fetch a Cipher
 * from getEncryptCipher or getDecryptCipher and hand the decrypt one back to decryptToken.
 * decryptToken first runs the CipherOperation with that cipher, then reads the phone-number
 * preference. The decrypt cipher takes its IV from the certificate preference, which
 * TokenCipherOperation.encrypt fills from an encrypt cipher.
 */
package app.biometric.crypto;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

import app.storage4.PreferenceStore;
import inv.feature.auth.crypto.security.PkceKt;
import app.storage3.KeyValueStore;

public final class AesTokenCipher implements TokenCipher {
    public final CipherOperation cipherOperation;
    public final KeyValueStore preferences;
    public final AesKeyProvider keyProvider;
    public final PreferenceStore dataStore;
    /**
     * The keystore key only allows CBC with PKCS7 padding, as set in KeyStoreAesKeyProvider, so
     * this string has to name the same mode and padding.
     */
    public final String transformation = "AES/CBC/PKCS7Padding";

    public AesTokenCipher(CipherOperation cipherOperation, KeyValueStore preferences, AesKeyProvider keyProvider, PreferenceStore dataStore) {
        this.cipherOperation = cipherOperation;
        this.preferences = preferences;
        this.keyProvider = keyProvider;
        this.dataStore = dataStore;
    }

    @Override
    public String decryptToken(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException {
        // Runs only for its side effect; the returned string comes from the phone-number
        // preference, not from this call.
        this.cipherOperation.decrypt(cipher);
        String token = this.preferences.phoneNumber();

        String result;
        if (token != null) {
            result = PkceKt.xorEncrypt(token, this.dataStore.getLastLogin());
        } else {
            // A missing phone-number preference aborts with IllegalArgumentException after the
            // cipher step has already run.
            throw new IllegalArgumentException("Refresh Token aint found in preferences".toString());
        }

        return result;
    }

    @Override
    public Key createKey() {
        return this.keyProvider.createKey();
    }

    @Override
    public void deleteKey() {
        this.keyProvider.deleteKey();
    }

    @Override
    public String encryptToken(String token) {
        // Touches neither the keystore nor any Cipher; only the last-login value feeds the
        // transformation.
        return PkceKt.xorEncrypt(token, this.dataStore.getLastLogin());
    }

    @Override
    public Cipher getEncryptCipher() {
        try {
            Cipher cipher = Cipher.getInstance(this.transformation);
            // No IV is passed, so the cipher generates a random one, which
            // TokenCipherOperation.encrypt later stores via getIV.
            cipher.init(Cipher.ENCRYPT_MODE, this.keyProvider.getKey());
            return cipher;
        } catch (Throwable thrown) {
            // Checked keystore and cipher exceptions escape unchanged even though this override
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Cipher getDecryptCipher() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(this.transformation);
        // Needs the certificate preference to hold the 16-byte IV saved during encryption; a
        // missing or wrong IV makes this fail or garbles the first block.
        cipher.init(Cipher.DECRYPT_MODE, this.keyProvider.getKey(), new IvParameterSpec(this.preferences.certificate()));
        return cipher;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original exception object is thrown; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
