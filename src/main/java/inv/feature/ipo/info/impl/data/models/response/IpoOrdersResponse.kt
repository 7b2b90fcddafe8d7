/*
 * Holds the IPO order list that arrives under the JSON key data.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty

data class IpoOrdersResponse(
    @param:JsonProperty("data")
    val ipoOrders: List<IpoOrder>,
)
