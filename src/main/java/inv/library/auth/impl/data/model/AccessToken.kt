/*
 * Reads the iat and exp fields of a JSON object into nullable Longs and ignores every other field;
 * a missing field becomes null.
 */
package inv.library.auth.impl.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AccessToken @JsonCreator constructor(
    @JsonProperty("iat") val issuedAt:Long?,
    @JsonProperty("exp") val expiredAt:Long?
)
