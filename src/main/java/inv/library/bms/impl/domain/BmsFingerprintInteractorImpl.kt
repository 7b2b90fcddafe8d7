/*
 * Implements BiZoneService by building a fingerprint engine on first use and reading device data
 * and compromise flags from its serialized output. The engine is built once per interactor and
 * starts its collectors at creation. Both suspend methods run on the default dispatcher, so the
 * first call builds the engine there. getReport serializes every parameter and turns it into an
 * AuthContext, while isDeviceCompromised serializes only the emulator and compromise parameters.
 * Both derive the risk flag through reportCompromised.
 */
package inv.library.bms.impl.domain

import analytics.AnalyticsHooks
import auth.AuthContext
import bizone.BiZoneService
import fingerprint.config.FingerprintSettings
import app.coroutines.DispatcherProvider
import fingerprint.FingerprintHost
import fingerprint.FingerprintProvider
import inv.library.analytics.api.domain.AnalyticsEvent
import java.util.EnumSet
import kotlinx.coroutines.withContext
import app.remote.TextResolver
import sdk.FingerprintEngine
import sdk.FingerprintHostImpl
import sdk.SdkOptions
import sdk.SdkStatsHolder
import sdk.StartableCollector
import sdk.StatsRegistry
import sdk.StatsReporter
import settings.ContextFingerprintSettings
import zone.bi.mobile.fingerprint.api.ParameterType
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableJsonObject

internal class BmsFingerprintInteractorImpl(
    private val sdkProvider: FingerprintHost,
    fingerprintSource: ContextFingerprintSettings,
    private val dispatchers: DispatcherProvider,
    private val remoteConfig: TextResolver,
) : BiZoneService {

    private val fingerprintSource: FingerprintSettings<SerializableJsonObject> = fingerprintSource

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls build and start only one
     * engine.
     */
    private val fingerprintSdk: Lazy<FingerprintProvider<SerializableJsonObject>> = lazy {
        // This requires the host to be a FingerprintHostImpl; any other implementation throws
        // ClassCastException on first use.
        val host = sdkProvider as FingerprintHostImpl
        val context = host.context
        val options = SdkOptions.newBuilder()
        // The shared stats registry is created once and reset for every new engine.
        if (SdkStatsHolder.registry == null) {
            // The second null check inside the lock prevents two threads that both saw null from
            // each installing a registry.
            synchronized(SdkStatsHolder::class.java) {
                if (SdkStatsHolder.registry == null) {
                    SdkStatsHolder.registry = StatsRegistry()
                }
            }
        }
        val registry = SdkStatsHolder.registry
        registry.entries.clear()
        val reporter = StatsReporter(registry)
        val engine = FingerprintEngine(context, fingerprintSource, options, reporter, host.environment)
        // Only collectors that implement StartableCollector are started, while every telemetry
        // collector is started.
        for (collector in engine.collectors.values) {
            if (collector is StartableCollector) {
                collector.start()
            }
        }
        for (telemetryCollector in engine.telemetryCollectors) {
            telemetryCollector.start()
        }
        engine
    }

    /**
     * Returns true when the emulator flag is exactly 1 or any compromise bit survives the mask.
     * For example, with c = 0b100 and mask = 0b011, etc is 0, so the result depends only on e.
     */
    private fun reportCompromised(
        sdkData: SerializableJsonObject,
    ): Boolean {
        // All nine compromise flags are checked unless remote config narrows the mask.
        val mask = remoteConfig.combine("Platform", "bmsCompromisedMask")?.toInt() ?: 0b111111111

        val e = sdkData.optInt("Emulator", 0)
        val c = sdkData.optInt("Compromised", 0)

        val etc = c and mask

        // The event is sent for any nonzero compromise value, even when the mask filters every bit
        // out of the result.
        if (c != 0) {
            val event = AnalyticsEvent(
                "BMS COMPROMISED", EnumSet.noneOf(AnalyticsEvent.Flag::class.java),
                LinkedHashMap<String, String>().apply {
                    put("VAL", "d=false e=$e c=${Integer.toBinaryString(c)}")
                    put("MASK", Integer.toBinaryString(mask))
                }, LinkedHashMap()
            )
            // Nothing is sent while technicalEventListener is null.
            AnalyticsHooks.technicalEventListener?.invoke(event)
        }

        return e == 1 || etc != 0
    }

    /**
     * The full serialization supplies the device name, OS fields and raw JSON, and the same object
     * is passed to reportCompromised.
     */
    override suspend fun getReport() = withContext(dispatchers.defaultDispatcher) {
        val sdkData = fingerprintSdk.value.serialize()
        AuthContext(
            deviceData = AuthContext.DeviceData(
                deviceName = sdkData.optString("DeviceName"),
                osType = sdkData.optString("DeviceSystemName"),
                osVersion = sdkData.optString("DeviceSystemVersion"),
            ),
            deviceRiskLevel = reportCompromised(sdkData),
            rawDeviceData = sdkData.toString(),
        )
    }

    /**
     * Serializing only these two parameters covers everything reportCompromised reads.
     */
    override suspend fun isDeviceCompromised(): Boolean = withContext(dispatchers.defaultDispatcher) {
        val sdkData = fingerprintSdk.value.serializeWithParams(
            ParameterType.Emulator,
            ParameterType.Compromised,
        )
        reportCompromised(sdkData)
    }
}
