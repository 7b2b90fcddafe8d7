/*
 * Exception holding a list of InstrumentShort, compared by value as a data class.
 */
package inv.network.entity.portfolio

import inv.network.entity.instrument.InstrumentShort

data class NotAllInstrumentsLoadedException(
    val instruments: List<InstrumentShort>
) : Exception()
