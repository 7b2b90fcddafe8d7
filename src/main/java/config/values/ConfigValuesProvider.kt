/*
 * Returns a domain's config map from the availability policy. Once the ready state is set, the
 * coordinator's config for that domain is merged on top.
 */
package config.values

import app.config.DomainName
import app.config.availability.AvailabilityProvider
import app.coordinator.CoordinatorSource
import app.params.ParamsLoader
import app.state3.ReadyState

internal class ConfigValuesProvider(
    private val configRepository: AvailabilityProvider,
    private val overrideSource: CoordinatorSource,
    private val featureFlags: ReadyState,
) : ParamsLoader {

    override fun load(domain: String): Map<String, Any> {
        val k = when (domain) {
            "technical" -> DomainName.TECHNICAL
            "StaticConfig" -> DomainName.STATIC_CONFIG
            "__UNKNOWN" -> DomainName.UNKNOWN
            else -> DomainName(domain)
        }
        // A domain missing from the policy starts from an empty map.
        var c = configRepository.getPolicy().domainsMap[k]?.config ?: emptyMap()

        if (featureFlags.ready) {
            // The override is fetched by the raw domain string, not the mapped DomainName. Its
            // keys replace matching policy keys.
            overrideSource.getConfig(domain)?.let { c = c + it }
        }

        return c
    }
}
