/*
 * Jackson builds a server error body into this class and ignores any unknown JSON keys.
 */
package inv.library.auth.impl.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * code is the only non-nullable field, so a body without it fails to deserialize.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ErrorResponse @JsonCreator constructor(
    @JsonProperty("code") val code: String,
    @JsonProperty("header") val header: String?,
    @JsonProperty("description") val description: String?
)
