/*
 * Pairs an InstrumentKey with its InstrumentValue, one element of InstrumentList.
 */
package inv.network.entity.instrument

data class InstrumentData(
  val key: InstrumentKey,
  val value: InstrumentValue
)
