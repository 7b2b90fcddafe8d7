/*
 * Jackson-mapped status object that binds only the JSON name key.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty

data class StatusResponse(
    @JsonProperty("name")
    val name: String
)
