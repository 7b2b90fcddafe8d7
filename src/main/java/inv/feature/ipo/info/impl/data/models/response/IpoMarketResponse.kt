/*
 * Wraps the market list from the data key, with totalItems and hasOrders, either of which may be
 * null.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty

data class IpoMarketResponse(
    @JsonProperty("totalItems") val totalItems: Int?,
    @JsonProperty("hasOrders") val hasOrders: Boolean?,
    @JsonProperty("data") val ipoMarketList: List<IpoMarket>,
)
