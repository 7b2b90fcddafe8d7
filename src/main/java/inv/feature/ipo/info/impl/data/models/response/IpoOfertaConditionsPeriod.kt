/*
 * Holds one period's text and an isActive flag that may be null.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty

data class IpoOfertaConditionsPeriod(
    @JsonProperty("isActive") val isActive: Boolean?,
    @JsonProperty("period") val period: String,
)
