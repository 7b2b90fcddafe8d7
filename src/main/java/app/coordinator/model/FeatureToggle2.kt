/*
 * A named feature toggle with its active flag and string options; toString labels it
 * FeatureToggle.
 */
package app.coordinator.model

data class FeatureToggle2(
    @JvmField
    val name: String,
    @JvmField
    val isActive: Boolean,
    @JvmField
    val featureToggleOptions: Map<String, String>,
) {
    override fun toString(): String {
        return "FeatureToggle(name=$name, isActive=$isActive, featureToggleOptions=$featureToggleOptions)"
    }
}
