/*
 * Builds the device metadata map that a metadata collector loads on refresh, keyed by the same
 * names the collector's setters use. The map is rebuilt on every read of metaData, so locale,
 * screen size and memory size reflect the moment of the call. Platform, browser and operation
 * system are fixed strings.
 */
package ru.pellalor.platform.clickstream.meta.dataprovider

import android.content.Context
import android.os.Build
import java.util.Locale
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.DiskSizeProvider

/**
 * Поставщик метаданных устройства
 */
class MetaDataProvider(
    /**
     * Контекст для получения размеров экрана
     */
    private val context: Context,
    /**
     * Провайдер текущего размера диска
     */
    private val diskSizeProvider: DiskSizeProvider
) {
    /**
     * Метаданные устройства, предоставляемые [MetaDataProvider]
     */
    val metaData: Map<String, String>
        get() {
            // Eight keys are always present. deviceMemorySize and deviceAbi are added only when
            // non-empty, so the map has 8 to 10 entries.
            val metaData: MutableMap<String, String> = mutableMapOf(
                "platform" to PLATFORM,
                "browser" to BROWSER,
                "operationSystem" to OPERATION_SYSTEM,
                "systemLanguage" to Locale.getDefault().toString(),
                "operationSystemVersion" to Build.VERSION.SDK_INT.toString(),
                "deviceVendor" to Build.MANUFACTURER.toString(),
                "deviceModel" to Build.MODEL.toString(),
                "screenSize" to screenSize
            )
            // An empty result from the provider omits the key instead of storing an empty value.
            val ramSize = diskSizeProvider.getTotalSize()
            if (ramSize.isNotEmpty()) {
                metaData["deviceMemorySize"] = ramSize
            }
            val deviceAbi = abi
            if (deviceAbi.isNotEmpty()) {
                metaData["deviceAbi"] = deviceAbi
            }
            return metaData
        }
    /**
     * Основной ABI устройства или пустая строка
     */
    private val abi: String
        get() {
            val supportedAbis = Build.SUPPORTED_ABIS
            // The first entry is used; a null or empty array yields "", which drops deviceAbi from
            // the map.
            return if (supportedAbis == null || supportedAbis.isEmpty()) "" else supportedAbis[0]
        }
    /**
     * Размер экрана в формате высота x ширина
     */
    private val screenSize: String
        get() {
            val displayMetrics = context.resources.displayMetrics
            // Height comes first, so a 1080×2400 portrait display gives "2400x1080". The order
            // follows the current orientation's pixel counts.
            return "" + displayMetrics.heightPixels + "x" + displayMetrics.widthPixels
        }

    private companion object {
        private const val PLATFORM = "MOBILE"
        private const val OPERATION_SYSTEM = "Android"
        private const val BROWSER = "Android"
    }
}
