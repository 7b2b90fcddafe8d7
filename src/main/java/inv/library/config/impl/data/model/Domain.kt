/*
 * Jackson model of one named domain in the static config, with optional feature toggles and a
 * free-form config map; featureToggles and config are nullable, so callers must handle null.
 */
package inv.library.config.impl.data.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class Domain(
    @JsonProperty("name")
    val name: String,
    @JsonProperty("featureToggles")
    val featureToggles: List<FeatureToggle>?,
    @JsonProperty("config")
    val config: Map<String, Any>?,
)
