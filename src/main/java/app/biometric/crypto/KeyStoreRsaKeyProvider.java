/*
 * Manages an RSA key pair in the Android Keystore under a fixed alias, allowed only for OAEP
 * padding with SHA-256 or SHA-1 digests and gated on user authentication. createKey replaces any
 * existing pair and hands back only the public key, which RsaTokenCipher exports; getKey loads the
 * private key from the same alias for decryption. Failures in create and delete are rethrown
 * unchanged through sneakyThrow, while getKey declares its checked exceptions.
 */
package app.biometric.crypto;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;


import java.io.IOException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import timber.log.Timber;

public final class KeyStoreRsaKeyProvider implements RsaKeyProvider {
    public final Context context;

    public KeyStoreRsaKeyProvider(Context context) {
        this.context = context;
    }

    @Override
    public Key createKey() {
        try {
            // Deleting first makes the new pair replace the old alias; ciphertext made with the
            // old public key can no longer be decrypted.
            this.deleteKey();
            boolean hasStrongBox;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // StrongBox is requested only when the device reports the feature.
                hasStrongBox = this.context.getPackageManager().hasSystemFeature("android.hardware.strongbox_keystore");
            } else {
                hasStrongBox = false;
            }

            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            // Both digests are authorized; RsaTokenCipher's OAEP parameters use SHA-256 for the
            // main digest and SHA-1 for MGF1.
            KeyGenParameterSpec.Builder builder = (new KeyGenParameterSpec.Builder("ru.melrano.sberinvestor.biometric_key", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)).setBlockModes(KeyProperties.BLOCK_MODE_ECB).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP).setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA1).setUserAuthenticationRequired(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                builder.setIsStrongBoxBacked(hasStrongBox);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Threshold here is API 30, versus 31 in the AES provider; timeout 0 demands
                // strong biometric authentication per use.
                builder.setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG);
            }

            generator.initialize(builder.build());
            KeyPair keyPair = generator.generateKeyPair();
            // Only the public half is returned; the private key stays in the keystore and is
            // reached through getKey.
            return keyPair.getPublic();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void deleteKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (keyStore.containsAlias("ru.melrano.sberinvestor.biometric_key")) {
                Throwable failure = null;
                try {
                    keyStore.deleteEntry("ru.melrano.sberinvestor.biometric_key");
                } catch (Throwable thrown) {
                    failure = thrown;
                }

                if (failure == null) {
                    Timber.d("The biometric key pair successfully removed!");
                } else {
                    Timber.e(failure, "Unable to remove biometric key pair!");
                }
            } else {
                // A missing pair is logged, not treated as an error, so deleting twice is
                // harmless.
                Timber.d("Attempt to remove biometric key pair was failed cause key pair aint found in keystore!");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Key getKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // Yields the private key of the pair, or null when the alias is absent.
        return keyStore.getKey("ru.melrano.sberinvestor.biometric_key", new char[0]);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
