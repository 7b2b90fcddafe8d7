/*
 * Stores one push address string in the app-private preferences file under a fixed key, opening
 * the preferences again on every read and write.
 */
package ru.melrano.mobile.core.push.impl.data.huawei

import android.content.Context

class HuaweiPreferencesImpl(private val context: Context) : HuaweiPreferences {
    companion object {
        private const val PREFERENCES_NAME = "push_core_prefs"
        private const val PREFERENCE_PUSH_ADDRESS = "huaweiPushAddress"
    }

    /**
     * Assigning null removes the key, so the next read returns null; apply() updates memory at
     * once and writes to disk asynchronously.
     */
    override var pushAddress: String?
        get() = context
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getString(PREFERENCE_PUSH_ADDRESS, null)
        set(value) = context
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(PREFERENCE_PUSH_ADDRESS, value)
            .apply()
}
