/*
 * Immutable trading statistics for one instrument; only lastPrice, closePrice and currencySymbol
 * may be null, and every other field is required.
 */
package app.instrument4

import java.math.BigDecimal

data class InstrumentStatisticsData(
    val isTradingActive: Boolean,
    val open: BigDecimal,
    val lowAsk: BigDecimal,
    val highBid: BigDecimal,
    val weightedAveragePrice: BigDecimal,
    val valToDayRur: BigDecimal,
    val lastPrice: BigDecimal?,
    val closePrice: BigDecimal?,
    val currencySymbol: String?,
    val prevDate: Long,
    val isQuotesInPercent: Boolean
)
