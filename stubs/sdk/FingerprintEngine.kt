// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package sdk

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import fingerprint.FingerprintProvider
import fingerprint.config.FingerprintSettings
import java.io.File
import service.host.Tag
import zone.bi.mobile.fingerprint.api.ParameterType
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableJsonObject

/** Collects the device's parameters into a JSON fingerprint, each under its parameter's name. */
class FingerprintEngine(
    context: Context,
    private val settings: FingerprintSettings<SerializableJsonObject>,
    options: SdkOptions,
    private val reporter: StatsReporter,
    environment: Tag,
) : FingerprintProvider<SerializableJsonObject> {

    val collectors: Map<ParameterType, Collector> = mapOf(
        ParameterType.DeviceName to Collector {
            // The name the user gave the device, else its maker and model.
            Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
                ?: (Build.MANUFACTURER + " " + Build.MODEL)
        },
        ParameterType.DeviceSystemName to Collector { "Android" },
        ParameterType.DeviceSystemVersion to Collector { Build.VERSION.RELEASE ?: "" },
        ParameterType.ScreenDensity to Collector { (environment as? DensityUtils)?.density?.toDouble() ?: 0.0 },
        ParameterType.ScreenSize to Collector { (environment as? DensityUtils)?.screenSize ?: "" },
        ParameterType.Emulator to Collector { if (isEmulator()) 1 else 0 },
        ParameterType.Compromised to Collector { compromisedFlags() },
    )

    /** Telemetry: the time since the engine was started, given as "Uptime" (ms). */
    val telemetryCollectors: List<StartableCollector> =
        if (options.collectTelemetry) listOf(UptimeCollector()) else emptyList()

    override fun serialize(): SerializableJsonObject = collect(settings.parameterTypes)

    override fun serializeWithParams(vararg parameterTypeArr: ParameterType): SerializableJsonObject =
        collect(parameterTypeArr.toSet())

    private fun collect(types: Collection<ParameterType>): SerializableJsonObject {
        val result = SerializableJsonObject()
        for (type in types) {
            val collector = collectors[type] ?: continue
            val start = System.nanoTime()
            result.put(type.name, collector.collect())
            reporter.record(type.name, System.nanoTime() - start)
        }
        for (telemetry in telemetryCollectors) {
            result.put("Uptime", telemetry.collect())
        }
        settings.handler.onSerialized(result)
        return result
    }

    private fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" ||
            Build.MODEL.contains("Android SDK built for") || Build.PRODUCT.startsWith("sdk")

    /** Bit 0: an su binary on the device; bit 1: a build signed with test keys. */
    private fun compromisedFlags(): Int {
        var flags = 0
        if (SU_PATHS.any { File(it).exists() }) flags = flags or 0b01
        if (Build.TAGS?.contains("test-keys") == true) flags = flags or 0b10
        return flags
    }

    private class UptimeCollector : StartableCollector {
        @Volatile
        private var startedAt = -1L

        override fun start() {
            startedAt = SystemClock.elapsedRealtime()
        }

        override fun collect(): Any = if (startedAt < 0) 0L else SystemClock.elapsedRealtime() - startedAt
    }

    private companion object {
        val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")
    }
}
