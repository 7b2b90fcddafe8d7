/*
 * Supplies a stable device identifier. The value saved in DeviceIdPreferences is loaded at
 * construction. If that value is empty, a SHA-256 hex digest of the system ANDROID_ID is generated
 * once, kept in the field and persisted. Later instances therefore read the saved value instead of
 * hashing again.
 */
package ru.pellalor.platform.clickstream.meta.dataprovider.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import ru.pellalor.platform.clickstream.utils.log.ClkstrLogger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

class DeviceIdProvider(
    private val context: Context,
    private val deviceIdPreferences: DeviceIdPreferences
) {

    internal var deviceId: String = deviceIdPreferences.getDeviceId()

    private fun generateDeviceId(): String {
        @SuppressLint("HardwareIds") val androidId = Settings.System.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        ClkstrLogger.debug(TAG, "Started androidId: $androidId")
        // генерация идентификатора: хеширование androidId
        return getSha256FromString(androidId).replace("[\\r\\n\\t]".toRegex(), "").trim()
    }

    /**
     * Each of the 32 digest bytes becomes two lowercase hex digits, so the result is 64 characters
     * long; a byte 0x0a gives "0a" and a byte -1 gives "ff".
     */
    private fun getSha256FromString(input: String): String {
        val md = MessageDigest.getInstance(SHA256_ALGORITHM)
        md.update(input.toByteArray(StandardCharsets.UTF_8))
        val digest = md.digest()
        val sb = StringBuilder()
        for (i in digest.indices) {
            sb.append(String.format("%02x", digest[i]))
        }
        return sb.toString()
    }

    fun getDeviceId(): String {
        if (deviceId.isEmpty()) {
            // The second emptiness check inside the lock stops two threads that both saw an empty
            // id from generating and saving it twice.
            synchronized(this) {
                // получение идентификатора устройства
                if (deviceId.isEmpty()) {
                    deviceId = generateDeviceId()
                    deviceIdPreferences.setDeviceId(deviceId)
                }
            }
        }
        return deviceId
    }

    private companion object {
        private const val SHA256_ALGORITHM = "SHA-256"
        private const val TAG = "DeviceIdProvider"
    }
}
