/*
 * A named toggle with an active flag and string options.
 */
package inv.library.coordinator.impl.data.model

import androidx.annotation.Keep

@Keep
data class FeatureToggleData(
    val name: String,
    val isActive: Boolean,
    val options: Map<String, String>,
)
