package market.query

import java.math.BigDecimal

data class InstrumentPrices(
    val currentPrice: BigDecimal?,
    val diffPriceValue: BigDecimal?,
    val diffPercent: BigDecimal?,
    val bondValueInPercent: BigDecimal?
)
