/*
 * Stores the device identifier as one string in a private preferences file and reads it back as an
 * empty string when nothing has been saved.
 */
package ru.pellalor.platform.clickstream.meta.dataprovider.helpers

import android.content.Context
import android.content.SharedPreferences

class DeviceIdPreferences(private val context: Context) {

    fun getDeviceId(): String {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getString(PREFERENCE_DEVICE_ID, "") ?: ""
    }

    fun setDeviceId(deviceId: String) {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // following getDeviceId already sees the new id.
        sharedPreferences.edit().putString(PREFERENCE_DEVICE_ID, deviceId).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "clickstream_prefs_device_id"
        const val PREFERENCE_DEVICE_ID = "deviceId"
    }
}
