package ru.melrano.mobile.core.cache.internal.cipher.provider

import android.content.Context
import android.util.Base64
import app.cipher.spi.Credentials
import app.cipher.spi.KeyProvider
import app.security.CipherInitializer
import java.security.Key
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES keys of the cache cipher, derived from the credentials' password with a random salt kept
 * in the app's preferences; the fallback key (getKey(true)) has a salt of its own. clear renews
 * the key store entry under the credentials' name and then drops the current salt, so a new key
 * is made on next use.
 */
class ContextKeyProvider(
    context: Context,
    private val initializer: CipherInitializer,
    private val credentials: Credentials
) : KeyProvider {

    private val preferences = context.getSharedPreferences("cache_cipher_keys", Context.MODE_PRIVATE)

    @Synchronized
    override fun getKey(authorize: Boolean): Key {
        val saltName = if (authorize) "fallback_salt" else "salt"
        val salt = preferences.getString(saltName, null)?.let { Base64.decode(it, Base64.NO_WRAP) }
            ?: ByteArray(16).also {
                SecureRandom().nextBytes(it)
                preferences.edit().putString(saltName, Base64.encodeToString(it, Base64.NO_WRAP)).commit()
            }
        val spec = PBEKeySpec(credentials.password.toCharArray(), salt, 10000, 256)
        return SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded, "AES")
    }

    @Synchronized
    override fun clear() {
        initializer.init(credentials.username)
        preferences.edit().remove("salt").commit()
    }
}
