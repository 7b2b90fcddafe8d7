// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package settings

import android.content.Context
import fingerprint.config.FingerprintSettings
import fingerprint.handler.FingerprintHandler
import fingerprint.scopes.LifecycleScopes
import java.util.EnumSet
import zone.bi.mobile.fingerprint.api.GpsCachingPeriod
import zone.bi.mobile.fingerprint.api.ParameterType
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableJsonObject

/**
 * Settings kept with the app's context: every parameter is collected, and the last fingerprint is
 * cached in the app's private preferences (on the device only) until the cache is cleared.
 */
class ContextFingerprintSettings(context: Context) : FingerprintSettings<SerializableJsonObject>() {

    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private val types: MutableSet<ParameterType> = EnumSet.allOf(ParameterType::class.java)

    private var last: String? = null

    override fun getHandler(): FingerprintHandler = FingerprintHandler { last = it.toString() }

    override fun flush() {
        last?.let { prefs.edit().putString(KEY_LAST, it).apply() }
    }

    override fun getParameterSets(): Array<LifecycleScopes> = LifecycleScopes.values()

    override fun getParameterTypes(): Set<ParameterType> = types

    override fun getGpsCachingPeriod(): GpsCachingPeriod = GpsCachingPeriod.DAY

    override fun reset() {
        types.addAll(ParameterType.values())
    }

    override fun clearCache() {
        last = null
        prefs.edit().remove(KEY_LAST).apply()
    }

    private companion object {
        const val PREFS = "fingerprint_settings"
        const val KEY_LAST = "last_fingerprint"
    }
}
