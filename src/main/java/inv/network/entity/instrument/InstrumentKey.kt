/*
 * Identifies an instrument by board, exchange and ticker, each defaulting to an empty string.
 */
package inv.network.entity.instrument

data class InstrumentKey(
  val board: String = "",
  val exchange: String = "",
  val ticker: String = ""
)
