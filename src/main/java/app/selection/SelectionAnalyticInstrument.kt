/*
 * Describes one instrument in a selection and lets its market data be swapped without touching
 * other fields.
 */
package app.selection

import inv.feature.infoservice.sollevel.api.domain.model.SelectionAnalyticInstrumentType

/**
 * Copy keeps every other property, so the result differs only in marketData, which Java sees as a
 * field.
 */
data class SelectionAnalyticInstrument(
    val ticker: String,
    val classCode: String,
    val isin: String,
    val type: SelectionAnalyticInstrumentType,
    val logoUrl: String,
    val sectorName: String,
    val instrumentName: String,
    @JvmField
    val marketData: MarketData,
    val isQualified: Boolean?,
    val surveyCode: String?,
) {
    /** The same instrument with fresh market data. */
    fun withMarketData(marketData: MarketData) = copy(marketData = marketData)
}
