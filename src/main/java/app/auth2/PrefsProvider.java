/*
 * Supplies an EncryptedSharedPreferences instance for callers to read and write.
 */
package app.auth2;

import androidx.security.crypto.EncryptedSharedPreferences;

public interface PrefsProvider {
    EncryptedSharedPreferences openEncryptedPrefs();
}
