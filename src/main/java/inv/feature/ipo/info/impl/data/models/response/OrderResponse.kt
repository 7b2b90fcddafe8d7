/*
 * Jackson-mapped order whose JSON keys uuid and totalAmount fill id and total, with nested date
 * and status objects.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty

import java.math.BigDecimal

/**
 * BigDecimal keeps the decimal amount exact.
 */
data class OrderResponse(
    @JsonProperty("uuid")
    val id: String,
    @JsonProperty("totalAmount")
    val total: BigDecimal,
    @JsonProperty("dateOrder")
    val dateOrder: DateOrderResponse,
    @JsonProperty("status")
    val status: StatusResponse
)
