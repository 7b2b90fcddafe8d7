package nc0

import android.content.Context

/**
 * AuthStateStore in the private "auth_state" preferences. The biometry choice is stored only after
 * an authorization has gone through, so a device that holds one signs in (authentication) and one
 * without registers; a retry forgets the choice until the next success stores it again.
 */
class AuthPreferences(context: Context) : AuthStateStore {

    private val prefs = context.getSharedPreferences("auth_state", Context.MODE_PRIVATE)

    override fun isEnabled(): Boolean = prefs.getBoolean(KEY_BIOMETRY_ENABLED, false)

    override fun setBiometryEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_BIOMETRY_ENABLED, enabled).apply()
    }

    override fun isAuthentication(): Boolean = prefs.contains(KEY_BIOMETRY_ENABLED)

    override fun retry() {
        prefs.edit().remove(KEY_BIOMETRY_ENABLED).apply()
    }

    private companion object {
        const val KEY_BIOMETRY_ENABLED = "biometry_enabled"
    }
}
