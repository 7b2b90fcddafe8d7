/*
 * Pairs a ticker with a class code as one immutable value with value equality.
 */
package inv.network.apollo.type

data class InstrumentKeyRq(
  val ticker: String,
  val classCode: String
)
