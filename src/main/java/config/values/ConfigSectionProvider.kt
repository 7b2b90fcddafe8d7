/*
 * Returns the options map of one flag's toggle within a named domain. The coordinator's feature
 * map for the flag is merged on top once the ready state is set.
 */
package config.values

import app.config.DomainName
import app.config.availability.AvailabilityProvider
import app.coordinator.CoordinatorSource
import featureflags.FeatureFlag
import app.params.ParamsResolver
import app.state3.ReadyState

internal class ConfigSectionProvider(
    private val configRepository: AvailabilityProvider,
    private val overrideSource: CoordinatorSource,
    private val featureFlags: ReadyState,
) : ParamsResolver {

    override fun resolve(domain: String, flag: FeatureFlag): Map<String, Any> {
        val key = flag.alias ?: flag.key
        val k = when (domain) {
            "technical" -> DomainName.TECHNICAL
            "StaticConfig" -> DomainName.STATIC_CONFIG
            "__UNKNOWN" -> DomainName.UNKNOWN
            else -> DomainName(domain)
        }
        val cfg = configRepository.getPolicy().domainsMap[k]
        val section = cfg?.toggles?.get(key)?.options

        // A missing domain, toggle or options map yields an empty map rather than null.
        var entries = (section ?: emptyMap())

        if (featureFlags.ready) {
            // Map addition lets override entries replace same-named keys. For example, base {a=1,
            // b=2} plus override {b=3} gives {a=1, b=3}.
            overrideSource.getFeatureMap(flag)?.let { entries = entries + it }
        }

        return entries
    }
}
