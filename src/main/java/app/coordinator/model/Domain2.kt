package app.coordinator.model

/**
 * Custom toString prints the name as Domain, not Domain2.
 */
data class Domain2(
    val domainName: String,
    val featureToggles: Map<String, FeatureToggle2>,
    val domainConfig: Map<String, String>,
) {
    override fun toString(): String {
        return "Domain(domainName=$domainName, featureToggles=$featureToggles, domainConfig=$domainConfig)"
    }
}
