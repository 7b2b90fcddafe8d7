/*
 * Lists the periods of an offer's conditions, read from the periods key.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty

data class IpoOfertaConditions(
    @JsonProperty("periods") val periods: List<IpoOfertaConditionsPeriod>,
)
