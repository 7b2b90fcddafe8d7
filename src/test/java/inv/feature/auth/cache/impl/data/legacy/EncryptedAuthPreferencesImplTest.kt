/*
 * Puts a stale refresh token into the plain "auth" preferences file, then builds the store with a
 * provider that throws SecurityException. The test checks that clear() still empties that file.
 */
package inv.feature.auth.cache.impl.data.legacy

import android.content.Context
import app.auth2.PrefsProvider
import auth.flags.AuthSettings
import java.lang.reflect.Proxy
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A store whose key is gone can still be wiped, so the next login starts clean. */
@RunWith(RobolectricTestRunner::class)
class EncryptedAuthPreferencesImplTest {

    @Test
    fun clearWipesTheFileWhenTheEncryptedStoreCannotOpen() {
        val context = RuntimeEnvironment.getApplication()
        val file = context.getSharedPreferences("auth", Context.MODE_PRIVATE)
        // commit() writes at once, so the file holds a value before clear() runs.
        file.edit().putString("refresh_token", "stale").commit()
        // Every AuthSettings method called on this proxy answers false.
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthSettings::class.java)) { _, _, _ -> false } as AuthSettings
        val preferences = EncryptedAuthPreferencesImpl(context, settings, PrefsProvider { throw SecurityException("the key is gone") })

        preferences.clear()

        assertTrue(file.all.isEmpty())
    }
}
