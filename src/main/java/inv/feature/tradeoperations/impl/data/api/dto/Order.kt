package inv.feature.tradeoperations.impl.data.api.dto

import inv.feature.tradeoperations.api.domain.model.OrderDirection
import inv.feature.tradeoperations.api.domain.model.OrderType
import inv.feature.tradeoperations.impl.domain.models.PriceChangeDirection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Order(
    @Json(name = "direction") @JvmField val direction: OrderDirection,
    @Json(name = "type") @JvmField val type: OrderType,
    @Json(name = "order_owner_id") @JvmField val accountId: String? = null,
    @Json(name = "trading_account_id") val agreementNumber: String? = null,
    @Json(name = "bond_unit_selector") val bondUnitSelector: BondUnitSelector? = null,
    @Json(name = "instrument_count") @JvmField val instrumentCount: Long? = null,
    @Json(name = "total_sum") val totalSum: BigDecimal? = null,
    @Json(name = "value_by_instrument_item") @JvmField val pricePerLot: BigDecimal? = null,
    @Json(name = "stop_price") @JvmField val stopPrice: BigDecimal? = null,
    @Json(name = "price_percent_change") @JvmField val pricePercentChange: Float? = null,
    @Json(name = "price_change_direction") @JvmField val priceChangeDirection: PriceChangeDirection? = null,
    @Json(name = "market_price") val marketPrice: BigDecimal? = null,
    @Transient val sectionDataStopPrice: BigDecimal? = null,
    @Transient val limitStopPrice: BigDecimal? = null,
    @Transient val stopPx: BigDecimal? = null,
) {

    companion object {
        /**
         * A copy of [order] with its last eight fields (pricePerLot to stopPx) given; a field whose
         * bit, counted by its place in the constructor (pricePerLot is bit 7), is set in [mask]
         * keeps the value that [order] holds.
         */
        @JvmStatic
        fun copyWithDefaults(
            order: Order,
            pricePerLot: BigDecimal?,
            stopPrice: BigDecimal?,
            pricePercentChange: Float?,
            priceChangeDirection: PriceChangeDirection?,
            marketPrice: BigDecimal?,
            sectionDataStopPrice: BigDecimal?,
            limitStopPrice: BigDecimal?,
            stopPx: BigDecimal?,
            mask: Int,
        ): Order {
            fun <T> pick(bit: Int, given: T, kept: T): T = if (mask and (1 shl bit) != 0) kept else given
            return order.copy(
                pricePerLot = pick(7, pricePerLot, order.pricePerLot),
                stopPrice = pick(8, stopPrice, order.stopPrice),
                pricePercentChange = pick(9, pricePercentChange, order.pricePercentChange),
                priceChangeDirection = pick(10, priceChangeDirection, order.priceChangeDirection),
                marketPrice = pick(11, marketPrice, order.marketPrice),
                sectionDataStopPrice = pick(12, sectionDataStopPrice, order.sectionDataStopPrice),
                limitStopPrice = pick(13, limitStopPrice, order.limitStopPrice),
                stopPx = pick(14, stopPx, order.stopPx),
            )
        }
    }
}
