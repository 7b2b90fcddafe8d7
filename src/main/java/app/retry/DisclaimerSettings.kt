package app.retry

import app.config.ConfigNode
import app.config.availability.AvailabilityProvider
import app.info.toggle.InfoFeatureToggles

/**
 * Disclaimer settings read on every call: the "disclaimers" feature flag turns on the remote
 * disclaimers, and the "disclaimers" section of the app config holds the texts and, under
 * "locations", the url of each type.
 */
class DisclaimerSettings(
    private val availabilityProvider: AvailabilityProvider,
    private val prefs: InfoFeatureToggles,
) : DisclaimerPreferences {

    override fun isRemote(): Boolean = prefs.isDisclaimersEnabled()

    override fun getLocationMap(): Map<String, String>? =
        getContentMap()?.get("locations")?.asMap()?.mapValues { it.value.asText() }

    override fun getContentMap(): Map<String, ConfigNode>? =
        availabilityProvider.getContent()["disclaimers"]?.asMap()
}
