/*
 * Pairs an InstrumentKey with an integer error type, zero by default.
 */
package inv.network.entity.instrument

data class InstrumentError(
  val key: InstrumentKey,
  val type: Int = 0
)
