/*
 * Holds one indicator's type, optional price, price change and currency as a string.
 */
package market.indicators

import inv.feature.market.indicators.domain.model.IndicatorType
import java.math.BigDecimal

data class StockIndicator(
    val indicatorType: IndicatorType,
    val price: BigDecimal?,
    val priceChangeDiff: BigDecimal,
    val currency: String
)
