/*
 * Caches the disk size string in its own private preferences file. The SharedPreferences object is
 * opened lazily on first read or write, and an unset value reads as an empty string.
 */
package ru.pellalor.platform.clickstream.meta.dataprovider.helpers

import android.content.Context
import android.content.SharedPreferences

class DiskSizePreferences(private val context: Context) {
    private val pref: Lazy<SharedPreferences> =
        lazy { context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }

    fun getDiskSize(): String = pref.value.getString(PREFERENCE_DISK_SIZE, "") ?: ""
    fun setDiskSize(diskSize: String) {
        pref.value.edit().putString(PREFERENCE_DISK_SIZE, diskSize).apply()
    }

    private companion object {
        const val PREFERENCE_DISK_SIZE = "disk_size"
        const val PREFERENCES_NAME = "clickstream_prefs_disk_size"
    }
}
