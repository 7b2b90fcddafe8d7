/*
 * Fills clickstream event objects with device state read at call time: battery level, location,
 * network type, internal IP, mobile carrier and, for crashes, free disk and RAM. fillEventData
 * handles every event type, and fillCrashEvent calls it first and then adds the two crash-only
 * fields. Each source is optional. An empty, null or unavailable value leaves the event field
 * unchanged instead of overwriting it. Free disk and RAM differ: there, failures become the
 * literal "UNKNOWN". Permission checks for phone state and network state happen on each call.
 */
package ru.pellalor.platform.clickstream.meta.dataprovider

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.StatFs
import android.telephony.TelephonyManager
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.BatteryProvider
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.LocationProvider
import ru.pellalor.platform.clickstream.models.data.base.BaseEventData
import ru.pellalor.platform.clickstream.models.data.crash.CrashEvent
import ru.pellalor.platform.clickstream.utils.NetworkUtils
import ru.pellalor.platform.clickstream.utils.log.ClkstrLogger
import androidx.core.content.ContextCompat

/**
 * Заполняет события данными об устройстве
 */
@SuppressLint("MissingPermission")
internal class EventDataProvider(
    /**
     * Контекст, чтобы получить доступ к Battery и Location.
     */
    private val context: Context,
    /**
     * Провайдер батареи
     */
    private val batteryProvider: BatteryProvider
) {
    /**
     * Свободное место на внешнем хранилище в байтах или [UNKNOWN]
     */
    private val availableDiskSize: String
        get() {
            // Recomputed on every read. Any exception from resolving the directory or building
            // StatFs is logged and turns into UNKNOWN.
            var availableDiskSize = UNKNOWN
            try {
                val path = context.getExternalFilesDir(null)
                val stat = StatFs(path?.path)
                val availableBytes = stat.availableBytes
                // Only -1 and below count as unknown, so 0 free bytes is reported as "0".
                if (availableBytes > UNKNOWN_SIZE) {
                    availableDiskSize = availableBytes.toString()
                }
            } catch (t: Exception) {
                ClkstrLogger.error(TAG, t.message ?: "", t)
            }
            return availableDiskSize
        }
    /**
     * Свободная оперативная память в байтах, полученная
     * с помощью [ActivityManager.MemoryInfo], или [UNKNOWN]
     */
    private fun getAvailableRamSize(): String {
        val applicationContext = context.applicationContext
        val memoryInfo = ActivityManager.MemoryInfo()
        // A missing activity service returns UNKNOWN before MemoryInfo is queried.
        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            ?: return UNKNOWN
        try {
            activityManager.getMemoryInfo(memoryInfo)
            val availableMemory = memoryInfo.availMem
            // availMem is in bytes. A value of, say, 1073741824 becomes "1073741824", and -1
            // becomes UNKNOWN.
            return if (availableMemory > UNKNOWN_SIZE) {
                availableMemory.toString()
            } else {
                UNKNOWN
            }
        } catch (t: Exception) {
            ClkstrLogger.error(TAG, t.message ?: "", t)
        }
        return UNKNOWN
    }


    // это название Mobile Operator используем объект TelephonyManager
    // чтоб убедиться, что мы правильно определили поставщика сервисов
    // и мы проверяем, что разрешение READ_PHONE_STATE предоставлено
    private fun getCarrierName(appContext: Context): String {
        // Without READ_PHONE_STATE no carrier is read and an empty string is returned, which
        // fillEventData treats as "leave unset".
        if (ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val telephonyManager =
                appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            val networkOperatorName = telephonyManager?.networkOperatorName
            // A missing TelephonyManager or a null operator name also yields an empty string. A
            // non-empty name is returned as is.
            if (networkOperatorName == null) {
                return ""
            }
            return networkOperatorName
        }
        return ""
    }


    /**
     * Заполняет данные краша: общие данные из [fillEventData],
     * а также свободное место на диске и в оперативной памяти
     */
    fun fillCrashEvent(crash: CrashEvent) {
        // General fields come first. The crash-only fields are added afterwards, so fillEventData
        // never touches them.
        fillEventData(crash)
        crash.diskFree = availableDiskSize
        crash.ramFree = getAvailableRamSize()
    }


    /**
     * Заполняет общие данные события
     */
    fun fillEventData(event: BaseEventData) {
        val batteryPercentage: String = batteryProvider.getBatteryPercentage()

        // An empty percentage keeps whatever batteryLevel the event already holds.
        if (batteryPercentage.isNotEmpty()) {
            event.batteryLevel = batteryPercentage
        }

        // if location is available - save Latitude and Longitude
        LocationProvider.getLocation(context)?.let { location ->
            with(location) {
                event.geoLatitude = latitude.toString()
                event.geoLongitude = longitude.toString()
            }
        }

        val applicationContext = context.applicationContext
        val hasPermission = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_NETWORK_STATE
        ) == PackageManager.PERMISSION_GRANTED
        // Network type and IP are only queried when ACCESS_NETWORK_STATE is granted.
        if (hasPermission) {
            try {
                // If the IP lookup throws SecurityException after the type was read,
                // connectionType stays set and internalIP stays unchanged.
                NetworkUtils.getNetworkType(applicationContext)
                    ?.let { type -> event.connectionType = type }
                NetworkUtils.getDeviceIpAddress(applicationContext)
                    ?.let { ipAddress -> event.internalIP = ipAddress }
            } catch (e: SecurityException) {
                // do nothing
            }
        }

        // Carrier lookup uses the application context, like the network checks.
        val carrierName: String = getCarrierName(applicationContext)
        if (carrierName.isNotEmpty()) {
            event.cellularProvider = carrierName
        }
    }

    private companion object {
        /**
         * Sentinel compared against byte counts: values above it are real sizes.
         */
        private const val UNKNOWN_SIZE = -1L
        private const val UNKNOWN = "UNKNOWN"
        /**
         * Тег для логирования
         */
        private const val TAG = "EventDataProvider"
    }
}
