/*
 * Token cipher for the signature mode that encrypts with an exported RSA public key and decrypts
 * with the keystore-held private key, both under OAEP with SHA-256 and MGF1-SHA1. getEncryptCipher
 * reuses a Base64 public key from the email preference or, when none is stored, creates a new
 * pair, writes its public key to the refresh-token preference and clears the phone-number and
 * email preferences. encryptToken Base64-encodes the ciphertext; decryptToken Base64-decodes the
 * session-id preference before running the caller's Cipher over it.
 */
package app.biometric.crypto;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import inv.feature.auth.crypto.security.PkceKt;
import kotlin.text.Charsets;
import app.storage3.KeyValueStore;

public final class RsaTokenCipher implements TokenCipher {
    public final KeyValueStore preferences;
    public final RsaKeyProvider keyProvider;
    /**
     * Padding parameters are supplied explicitly in both cipher getters so encryption and
     * decryption agree.
     */
    public final String transformation = "RSA/ECB/OAEPPadding";

    public RsaTokenCipher(KeyValueStore preferences, RsaKeyProvider keyProvider) {
        this.preferences = preferences;
        this.keyProvider = keyProvider;
    }

    @Override
    public String decryptToken(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException {
        // Ciphertext is read from the session-id preference as Base64 without line breaks.
        String token = this.preferences.sessionId();
        byte[] encrypted;
        if (token != null) {
            // Touches PkceKt so its static state is initialized first.
            List<Character> characters = PkceKt.UNRESERVED_CHARS;
            encrypted = Base64.decode(token.getBytes(Charsets.UTF_8), Base64.NO_WRAP);
        } else {
            throw new IllegalStateException("Refresh Token aint found in preferences".toString());
        }

        // Decodes with the default charset, the same one encryptToken encodes the plaintext with.
        return new String(cipher.doFinal(encrypted), Charset.defaultCharset());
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
    public String encryptToken(String token) throws BadPaddingException, IllegalBlockSizeException {
        // OAEP limits plaintext size: for a 2048-bit key with SHA-256 that is 256 - 2*32 - 2 = 190
        // bytes, beyond which doFinal throws IllegalBlockSizeException.
        byte[] bytes = token.getBytes(Charset.defaultCharset());
        // Each call builds a fresh encrypt cipher, which creates a new key pair when no public key
        // is stored.
        Cipher cipher = this.getEncryptCipher();
        // NO_WRAP keeps the output on one line, the same flag decryptToken decodes with.
        return new String(Base64.encode(cipher.doFinal(bytes), Base64.NO_WRAP), Charsets.UTF_8);
    }

    @Override
    public Cipher getEncryptCipher() {
        try {
            byte[] bytes;
            boolean encryptAesAccessToken = true;
            String storedKey = this.preferences.email();
            // A null or empty email preference both count as no stored key.
            if (storedKey != null && storedKey.length() != 0) {
                encryptAesAccessToken = false;
            }
            if (encryptAesAccessToken) {
                // The cast relies on the provider returning a PublicKey, as KeyStoreRsaKeyProvider
                // does.
                PublicKey createdKey = (PublicKey) this.createKey();
                // Touches PkceKt so its static state is initialized first.
                List<Character> characters = PkceKt.UNRESERVED_CHARS;
                KeyValueStore store = this.preferences;
                // getEncoded yields X.509 SubjectPublicKeyInfo bytes, the form the KeyFactory
                // below parses.
                String encoded = new String(Base64.encode(createdKey.getEncoded(), Base64.NO_WRAP), Charsets.UTF_8);
                store.setRefreshToken(encoded);
                store.setPhoneNumber((String) null);
                store.saveEmail((String) null);
                // The new key's raw bytes are used directly, skipping a Base64 round trip.
                bytes = createdKey.getEncoded();
            } else {
                bytes = Base64.decode(storedKey, Base64.NO_WRAP);
            }

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // Both branches end here, so the cipher always uses a public key parsed from X.509
            // bytes rather than the keystore key object.
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(bytes));
            Cipher cipher = Cipher.getInstance(this.transformation);
            // SHA-256 for OAEP and SHA-1 for MGF1; getDecryptCipher must use identical parameters
            // or decryption fails with BadPaddingException.
            cipher.init(Cipher.ENCRYPT_MODE, publicKey, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
            return cipher;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Cipher getDecryptCipher() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(this.transformation);
        // The private key was generated with user authentication required, so doFinal on this
        // cipher succeeds only after the user authenticates.
        cipher.init(Cipher.DECRYPT_MODE, this.keyProvider.getKey(), new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
        return cipher;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
