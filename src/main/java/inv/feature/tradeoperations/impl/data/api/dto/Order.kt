package inv.feature.tradeoperations.impl.data.api.dto

import inv.feature.tradeoperations.api.domain.model.OrderDirection
import inv.feature.tradeoperations.api.domain.model.OrderType
import inv.feature.tradeoperations.impl.domain.models.PriceChangeDirection
import pg.g_2
import pg.h_2
import java.math.BigDecimal

@h_2(generateAdapter = true)
internal data class Order(
    @g_2(name = "direction") val direction: OrderDirection,
    @g_2(name = "type") val type: OrderType,
    @g_2(name = "order_owner_id") val accountId: String? = null,
    @g_2(name = "trading_account_id") val agreementNumber: String? = null,
    @g_2(name = "bond_unit_selector") val bondUnitSelector: BondUnitSelector? = null,
    @g_2(name = "instrument_count") val instrumentCount: Long? = null,
    @g_2(name = "total_sum") val totalSum: BigDecimal? = null,
    @g_2(name = "value_by_instrument_item") val pricePerLot: BigDecimal? = null,
    @g_2(name = "stop_price") val stopPrice: BigDecimal? = null,
    @g_2(name = "price_percent_change") val pricePercentChange: Float? = null,
    @g_2(name = "price_change_direction") val priceChangeDirection: PriceChangeDirection? = null,
    @g_2(name = "market_price") val marketPrice: BigDecimal? = null,
    @Transient val sectionDataStopPrice: BigDecimal? = null,
    @Transient val limitStopPrice: BigDecimal? = null,
    @Transient val stopPx: BigDecimal? = null,
)
