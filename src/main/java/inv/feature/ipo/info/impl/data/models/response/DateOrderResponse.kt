/*
 * Jackson model with a single required create string, read from key create.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty

data class DateOrderResponse(
    @JsonProperty("create")
    val create: String
)
