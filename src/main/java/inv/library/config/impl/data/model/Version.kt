/*
 * Jackson model of a per-version entry, where the JSON key "version" maps to versionName alongside
 * an enabled flag.
 */
package inv.library.config.impl.data.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class Version(
    @JsonProperty("version")
    val versionName: String,
    @JsonProperty("enabled")
    val enabled: Boolean,
)
