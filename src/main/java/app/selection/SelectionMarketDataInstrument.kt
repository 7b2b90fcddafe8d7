/*
 * Module-internal pairing of a ticker and class code with market data.
 */
package app.selection

internal data class SelectionMarketDataInstrument(
    val ticker: String,
    val classCode: String,
    val marketData: MarketData
)
