/*
 * Module-internal wrapper around a list of per-instrument market data entries.
 */
package app.selection

internal data class SelectionMarketData(
    val instruments: List<SelectionMarketDataInstrument>
)
