/*
 * Keeps two values in a private preferences file that is opened lazily on first use. One records
 * whether a first launch has already happened and defaults to false; the other holds the last
 * remembered app version and defaults to an empty string. Writes use apply, so later reads see
 * them at once while the disk write finishes in the background.
 */
package ru.pellalor.platform.clickstream.meta.dataprovider.helpers

import android.content.Context
import android.content.SharedPreferences

class FirstLaunchPreferences(private val context: Context) {
    private val pref: Lazy<SharedPreferences> =
        lazy { context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }

    fun getHaveFirstLaunch(): Boolean = pref.value.getBoolean(
        PREFERENCE_ALREADY_HAVE_FIRST_LAUNCH,
        false
    )

    fun getRememberVersion(): String = pref.value.getString(
        PREFERENCE_REMEMBER_VERSION, ""
    ) ?: ""

    fun setHaveFirstLaunch(haveFirstLaunch: Boolean) {
        pref.value.edit().putBoolean(PREFERENCE_ALREADY_HAVE_FIRST_LAUNCH, haveFirstLaunch).apply()
    }

    fun setRememberVersionVersion(version: String) {
        pref.value.edit().putString(PREFERENCE_REMEMBER_VERSION, version).apply()
    }

    private companion object {
        const val PREFERENCE_ALREADY_HAVE_FIRST_LAUNCH = "already_have_first_launch"
        const val PREFERENCE_REMEMBER_VERSION = "remember_version"
        const val PREFERENCES_NAME = "clickstream_prefs_is_first_launch"
    }
}
