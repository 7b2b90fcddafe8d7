/*
 * Returns the device advertising identifier as text, or an empty string when settingsManager
 * forbids it or the lookup fails. When Google Play services report success, the Google identifier
 * client is queried; otherwise the HMS identifier client is used. Any exception from either path
 * is logged and swallowed.
 */
package ru.pellalor.platform.clickstream.meta.dataprovider.helpers

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import ru.pellalor.platform.clickstream.configuration.SettingsManager
import ru.pellalor.platform.clickstream.utils.log.ClkstrLogger

class AdvertisingInfoProvider(
    private val context: Context,
    private val settingsManager: SettingsManager
) {

    private fun isGooglePlayServicesAvailable() =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            context
        ) == ConnectionResult.SUCCESS

    fun getAdvertisingId(): String {
        // This check runs before any service call, so a disabled setting never touches either
        // identifier client.
        if (!settingsManager.canUseAdvertisingInfo)
            return ""
        try {
            return if (isGooglePlayServicesAvailable()) {
                // A null id from the Google client becomes an empty string.
                com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(
                    context
                )
                    .id.orEmpty()
            } else {
                com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(
                    context
                )
                    .id
            }
        } catch (e: Exception) {
            ClkstrLogger.error(TAG, GET_ADVERTISING_ID_ERROR, e)
        }
        return ""
    }

    private companion object {
        const val GET_ADVERTISING_ID_ERROR = "Can`t get advertising id"
        const val TAG = "AdvertisingInfoProvider"
    }
}
