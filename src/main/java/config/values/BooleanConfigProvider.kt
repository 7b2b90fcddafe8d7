/*
 * Resolves a feature flag to an on/off value from the availability policy's per-domain toggles.
 * While the ready state is set, the coordinator's override can replace the policy value. The
 * flag's group selects the domain, and several lookups are tried in a fixed order.
 */
package config.values

import app.config.DomainName
import app.config.ToggleConfig
import app.config.availability.AvailabilityProvider
import app.coordinator.CoordinatorSource
import featureflags.FeatureFlag
import app.params.ParamsChecker
import app.state3.ReadyState

internal class BooleanConfigProvider(
    private val configRepository: AvailabilityProvider,
    private val overrideSource: CoordinatorSource,
    private val featureFlags: ReadyState,
) : ParamsChecker {

    override fun check(flag: FeatureFlag): Boolean? {
        // An alias, when present, is used instead of the flag's own key.
        val key = flag.alias ?: flag.key
        val domainKey = when (flag.group) {
            "technical" -> DomainName.TECHNICAL
            "StaticConfig" -> DomainName.STATIC_CONFIG
            "__UNKNOWN" -> DomainName.UNKNOWN
            else -> DomainName(flag.group)
        }

        // Tried in order, stopping at the first hit. For key "x" in group "g", it checks domain g
        // for "x", then STATIC_CONFIG for "x", then STATIC_CONFIG for "g.x".
        val entity = lookupEntity(key, domainKey)
            ?: lookupEntity(key, DomainName.STATIC_CONFIG)
            ?: lookupEntity("${flag.group}.$key", DomainName.STATIC_CONFIG)

        return if (featureFlags.ready) {
            // An override from getFeatureToggle always wins when non-null. With no override and no
            // toggle found, the result is null.
            overrideSource.getFeatureToggle(flag) ?: entity?.resolveEnabled()
        } else {
            entity?.resolveEnabled()
        }
    }

    /**
     * Null when the domain is absent, has no toggles, or lacks this key.
     */
    fun lookupEntity(flagKey: String, domain: DomainName): ToggleConfig? =
        configRepository.getPolicy().domainsMap[domain]
            ?.toggles
            ?.get(flagKey)
}
