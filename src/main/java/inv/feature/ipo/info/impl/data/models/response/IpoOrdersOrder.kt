/*
 * Jackson builds one IPO order entry from its constructor parameters; amount and commission use
 * BigDecimal, so monetary values keep their exact decimal digits.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty

import java.math.BigDecimal

data class IpoOrdersOrder(
    @param:JsonProperty("uuid")
    val uuid: String,
    @param:JsonProperty("amount")
    val amount: BigDecimal,
    @param:JsonProperty("commission")
    val commission: BigDecimal,
    @param:JsonProperty("dateOrder")
    val dateOrder: IpoDateOrder,
    @param:JsonProperty("status")
    val status: IpoStatus,
)
