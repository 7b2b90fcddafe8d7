/*
 * Relays changes of the stored refresh token to the auth preferences' event bus, posting Unit as a
 * bare signal.
 */
package auth

import android.content.SharedPreferences
import inv.feature.auth.cache.impl.data.legacy.EncryptedAuthPreferencesImpl

class AuthRefreshListener(
    private val authPreferences: EncryptedAuthPreferencesImpl
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Other keys, and the null key Android passes when preferences are cleared, post nothing.
        if (key == "refresh_token") {
            authPreferences.eventBus.post(Unit)
        }
    }
}
