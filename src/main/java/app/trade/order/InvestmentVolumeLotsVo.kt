package app.trade.order

import inv.feature.tradeoperations.api.domain.model.OrderDirection
import java.math.BigDecimal
import java.util.Currency

internal data class InvestmentVolumeLotsVo(
    val direction: OrderDirection,
    val switchText: String,
    val lots: Long,
    val availableLots: Long?,
    val lotSize: Int,
    val sum: BigDecimal,
    val availableSum: BigDecimal?,
    val currency: Currency,
    val error: Boolean
) {
    /**
     * Changes only lots; every other field keeps its current value.
     */
    fun withLots(lots: Long) = copy(lots = lots)

    companion object {
        /** [vo] with lots changed, for Java callers that pass the value object in. */
        @JvmStatic
        fun withLots(vo: InvestmentVolumeLotsVo, lots: Long) = vo.withLots(lots)
    }
}
