/*
 * Supplies the device's last known location. LocationManager is queried only occasionally, and
 * otherwise a cached Location held in this process-wide object is returned. getLocation counts
 * calls served from the cache and refreshes after UPDATE_LINE of them. wipeRememberLocation clears
 * the cache and the counter, so the next call queries the system.
 */
package ru.pellalor.platform.clickstream.meta.dataprovider.helpers

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import ru.pellalor.platform.clickstream.utils.log.ClkstrLogger

// Объект, предоставляющий данные о местоположении
internal object LocationProvider {

    private var rememberLocation: Location? = null
    private var times_without_update: Int = 0

    private const val TAG = "LocationProvider"
    private const val UPDATE_LINE = 10

    // Приватная функция для получения местоположения
    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation(locationManager: LocationManager, provider: String): Location? =
        if (locationManager.isProviderEnabled(provider))
            /**
             * Only the already cached fix is read; no new location request is started.
             */
            locationManager.getLastKnownLocation(provider)
        else null

    private fun getLocationFromSystem(context: Context): Location? {
        val appContext = context.applicationContext
        try {
            val locationManager =
                appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

            if (locationManager != null &&
                (isPermissionGranted(appContext, Manifest.permission.ACCESS_FINE_LOCATION) ||
                        isPermissionGranted(appContext, Manifest.permission.ACCESS_COARSE_LOCATION))
            ) {
                // Providers are tried in the order GPS, network, passive, and the first non-null
                // fix is returned. Without either location permission, no provider is queried and
                // the method returns null.
                var location = getLastKnownLocation(locationManager, LocationManager.GPS_PROVIDER)
                if (location != null) return location

                location =
                    getLastKnownLocation(locationManager, LocationManager.NETWORK_PROVIDER)
                if (location != null) return location

                location =
                    getLastKnownLocation(locationManager, LocationManager.PASSIVE_PROVIDER)
                if (location != null) return location
            }
        } catch (e: Exception) {
            // Any exception from the service lookup or the providers is logged, and the method
            // then returns null.
            ClkstrLogger.error(
                TAG,
                "Ошибка получения локации пользователя",
                e
            )
        }
        return null
    }

    private fun isPermissionGranted(
        appContext: Context,
        permission: String
    ): Boolean {
        return ContextCompat.checkSelfPermission(
            appContext,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun getLocation(context: Context): Location? {
        // With a cached location, the ten calls after a refresh return it and raise the counter
        // from 1 to 10. The eleventh call finds 10, which is not below UPDATE_LINE, and queries
        // again. While the result is null, every call queries the system.
        if (times_without_update < UPDATE_LINE && rememberLocation != null) {
            times_without_update++
        } else {
            times_without_update = 0
            rememberLocation = getLocationFromSystem(context)
        }
        return rememberLocation
    }

    fun wipeRememberLocation() {
        rememberLocation = null
        times_without_update = 0
    }
}
