/*
 * Converts an InstrumentKey to InstrumentShort, passing board as the first positional argument.
 */
@file:JvmName("InstrumentKeyKt")

package inv.network.entity.instrument

fun InstrumentKey.toInstrumentShort() = InstrumentShort(
  board,
  exchange = exchange,
  ticker = ticker
)
