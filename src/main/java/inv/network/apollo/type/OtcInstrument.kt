/*
 * Pairs a classCode and a ticker, both required non-null strings, compared by value.
 */
package inv.network.apollo.type

data class OtcInstrument(
  val classCode: String,
  val ticker: String
)
