/*
 * Supplies the database password, kept in EncryptedSharedPreferences under a master key from
 * MasterKeys. On first use it generates a random UUID string, stores it, and returns the stored
 * value on later calls.
 */
package ru.pellalor.platform.clickstream.factory

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.util.UUID

class SqlPasswordStore(appContext: Context) {

    private companion object {
        @Deprecated("unencrypted ")
        const val PREFERENCES_NAME = "clickstream_prefs_db"

        @Deprecated("unencrypted ")
        const val PREFERENCE_DB_PASS = "db_pass"
    }

    /**
     * Lazy, so the master key and the encrypted preferences file are created on the first password
     * read.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        val masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

        EncryptedSharedPreferences.create(
            PREFERENCES_NAME,
            masterKeyAlias,
            appContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private fun savePassword(pass: String) {
        // apply() writes to disk asynchronously. The new value can be read from these preferences
        // right away.
        sharedPreferences.edit().putString(PREFERENCE_DB_PASS, pass).apply()
    }

    fun getPassword(): String {
        // Locking on the instance prevents two callers from each generating and saving a different
        // password. Callers with separate instances are not covered by this lock.
        synchronized(this) {
            var password = sharedPreferences.getString(PREFERENCE_DB_PASS, "")
            // A missing or empty stored value triggers a new password.
            if (password.isNullOrEmpty()) {
                password = UUID.randomUUID().toString()
                savePassword(password)
            }

            return password
        }
    }
}
