/*
 * Root Jackson model of the static config, holding a non-null list of Domain entries.
 */
package inv.library.config.impl.data.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown top-level keys are ignored.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class StaticConfig(
    @JsonProperty("domains")
    val domains: List<Domain>,
)
