/*
 * Jackson model of one feature toggle: a name, an enabled flag, an optional description, optional
 * per-version entries and an options map declared not required.
 */
package inv.library.config.impl.data.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class FeatureToggle(
    @JsonProperty("name")
    val name: String,
    @JsonProperty("description")
    val description: String?,
    @JsonProperty("enabled")
    val enabled: Boolean,
    @JsonProperty("versions")
    val versions: List<Version>?,
    @JsonProperty(value = "options", required = false)
    val options: Map<String, Any> = emptyMap()
)
