package inv.feature.tradeoperations.impl.data.api.dto

import inv.feature.tradeoperations.api.domain.model.OrderDirection
import inv.feature.tradeoperations.api.domain.model.OrderType
import inv.feature.tradeoperations.impl.domain.models.PriceChangeDirection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Order(
    @Json(name = "direction") val direction: OrderDirection,
    @Json(name = "type") val type: OrderType,
    @Json(name = "order_owner_id") val accountId: String? = null,
    @Json(name = "trading_account_id") val agreementNumber: String? = null,
    @Json(name = "bond_unit_selector") val bondUnitSelector: BondUnitSelector? = null,
    @Json(name = "instrument_count") val instrumentCount: Long? = null,
    @Json(name = "total_sum") val totalSum: BigDecimal? = null,
    @Json(name = "value_by_instrument_item") val pricePerLot: BigDecimal? = null,
    @Json(name = "stop_price") val stopPrice: BigDecimal? = null,
    @Json(name = "price_percent_change") val pricePercentChange: Float? = null,
    @Json(name = "price_change_direction") val priceChangeDirection: PriceChangeDirection? = null,
    @Json(name = "market_price") val marketPrice: BigDecimal? = null,
    @Transient val sectionDataStopPrice: BigDecimal? = null,
    @Transient val limitStopPrice: BigDecimal? = null,
    @Transient val stopPx: BigDecimal? = null,
)
