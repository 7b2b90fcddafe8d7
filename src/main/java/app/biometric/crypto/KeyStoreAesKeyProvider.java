/*
 * Manages one AES secret in the Android Keystore under a fixed alias, generated for CBC with PKCS7
 * padding and usable only after user authentication. createKey deletes any existing entry first,
 * then builds a spec whose hardware and authentication options depend on the API level; getKey
 * loads the same alias back. Failures are rethrown unchanged through sneakyThrow, except a failing
 * delete of an existing entry, which is only logged.
 */
package app.biometric.crypto;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;


import java.security.Key;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;

import timber.log.Timber;

public final class KeyStoreAesKeyProvider implements AesKeyProvider {
    public final Context context;

    public KeyStoreAesKeyProvider(Context context) {
        this.context = context;
    }

    @Override
    public Key createKey() {
        try {
            // Removing the old entry first means a new key makes anything encrypted with the
            // previous one undecryptable.
            this.deleteKey();

            boolean hasStrongBox;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // StrongBox backing is requested only when the device reports the feature, since
                // asking for it without the hardware makes generation fail.
                hasStrongBox = this.context.getPackageManager().hasSystemFeature("android.hardware.strongbox_keystore");
            } else {
                hasStrongBox = false;
            }

            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            KeyGenParameterSpec.Builder builder;
            builder = new KeyGenParameterSpec.Builder("biometric_key", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).setUserAuthenticationRequired(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                builder.setIsStrongBoxBacked(hasStrongBox);
                // Also blocks key use while the device is locked, on API 28 and up.
                builder.setUnlockedDeviceRequired(true);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On API 31 and up, a timeout of 0 demands a strong biometric authentication for
                // each use of the key.
                builder.setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG);
            }

            generator.init(builder.build());
            return generator.generateKey();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void deleteKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // A null parameter loads the keystore without a password; AndroidKeyStore must be
            // loaded before any lookup.
            keyStore.load(null);
            if (keyStore.containsAlias("biometric_key")) {
                Throwable failure = null;
                try {
                    keyStore.deleteEntry("biometric_key");
                } catch (Throwable thrown) {
                    // Deletion errors are captured instead of thrown so they are only logged.
                    failure = thrown;
                }

                if (failure == null) {
                    Timber.d("The SecretKey entry successfully deleted!");
                } else {
                    Timber.e(failure, "Unable to delete SecretKey!");
                }
            } else {
                Timber.d("Delete failed: the SecretKey is not found!");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public Key getKey() {
        Key key;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // Yields null when the alias is absent, since KeyStore.getKey does not throw for
            // missing entries; the success log still runs.
            key = keyStore.getKey("biometric_key", null);
        } catch (Throwable thrown) {
            Timber.e(thrown, "Failed to retrieve a SecretKey!");
            throw sneakyThrow(thrown);
        }

        Timber.d("The SecretKey was retrieved!");
        return key;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
