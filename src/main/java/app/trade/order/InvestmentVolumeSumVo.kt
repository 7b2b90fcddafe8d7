/*
 * Value object for an order volume given as a sum; unlike InvestmentVolumeLotsVo it has no lots
 * field, and availableLots and availableSum may be null.
 */
package app.trade.order

import inv.feature.tradeoperations.api.domain.model.OrderDirection
import java.math.BigDecimal
import java.util.Currency

internal data class InvestmentVolumeSumVo(
    val direction: OrderDirection,
    val switchText: String,
    val availableLots: Long?,
    val lotSize: Int,
    val sum: BigDecimal,
    val availableSum: BigDecimal?,
    val currency: Currency,
    val error: Boolean
)
