/*
 * Binds an order entry: its id, its type from classificationType, an attributes object and a list
 * of nested orders.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty

data class IpoOrder(
    @JsonProperty("id") val id: String,
    @JsonProperty("classificationType") val type: String,
    @JsonProperty("attributes") val attributes: IpoOrderAttributes,
    @JsonProperty("orders") val orders: List<IpoOrdersOrder>
)
