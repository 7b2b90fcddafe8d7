/*
 * A named domain with its feature toggles keyed by string and its string config map; toString
 * prints it under the name Domain.
 */
package app.coordinator.model

data class Domain2(
    @JvmField
    val domainName: String,
    @JvmField
    val featureToggles: Map<String, FeatureToggle2>,
    @JvmField
    val domainConfig: Map<String, String>,
) {
    override fun toString(): String {
        return "Domain(domainName=$domainName, featureToggles=$featureToggles, domainConfig=$domainConfig)"
    }
}
