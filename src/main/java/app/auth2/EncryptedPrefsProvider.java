/*
 * Opens the encrypted preferences file "auth", with key names encrypted by AES256-SIV and values
 * by AES256-GCM under a master key that MasterKeys creates on first use. Any failure, checked or
 * not, is rethrown as is.
 */
package app.auth2;

import android.content.Context;

import androidx.security.crypto.EncryptedSharedPreferences;

import androidx.security.crypto.MasterKeys;

public final class EncryptedPrefsProvider implements PrefsProvider {

    public final Context context;

    public EncryptedPrefsProvider(Context context) {
        this.context = context;
    }

    @Override
    public final EncryptedSharedPreferences openEncryptedPrefs() {
        try {
            return (EncryptedSharedPreferences) EncryptedSharedPreferences.create("auth", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), this.context, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Throwable throwable) {
            // sneakyThrow always throws; the throw here only ends the method for the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
