/*
 * Pairs a market entry's id with its name, ticker and logo attributes.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty

data class IpoMarket(
    @JsonProperty("id") val id: String,
    @JsonProperty("attributes") val attributes: IpoMarketAttributes,
)
