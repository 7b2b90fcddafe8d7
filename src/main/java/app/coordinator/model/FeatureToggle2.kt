package app.coordinator.model

/**
 * Custom toString prints the name as FeatureToggle, not FeatureToggle2.
 */
data class FeatureToggle2(
    val name: String,
    val isActive: Boolean,
    val featureToggleOptions: Map<String, String>,
) {
    override fun toString(): String {
        return "FeatureToggle(name=$name, isActive=$isActive, featureToggleOptions=$featureToggleOptions)"
    }
}
