/*
 * Holds a market entry's name, read from shortName, its ticker and a logo URL that may be null.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty

data class IpoMarketAttributes(
    @JsonProperty("shortName") val name: String,
    @JsonProperty("ticker") val ticker: String,
    @JsonProperty("logoUrl") val logoUrl: String?,
)
