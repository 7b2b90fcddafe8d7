package app.callback3

/**
 * What the chart asks for older history through: [b] gives the shown candles (a CandleProvider)
 * and [c] holds the screen that loads them (a ReferenceHolder).
 */
class HistoryLoader(@JvmField val b: Any, @JvmField val c: Any)
