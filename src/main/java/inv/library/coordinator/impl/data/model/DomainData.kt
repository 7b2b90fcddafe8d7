/*
 * A named domain with its feature toggles and its string config map.
 */
package inv.library.coordinator.impl.data.model

import androidx.annotation.Keep

@Keep
data class DomainData(
    val name: String,
    val featureToggles: List<FeatureToggleData>,
    val config: Map<String, String>,
)
