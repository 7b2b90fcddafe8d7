/*
 * Holds an average volume as an exact decimal alongside a trading date kept as text.
 */
package inv.network.entity.instrument.average

import java.math.BigDecimal

data class InstrumentAverage(
    val averageVolume: BigDecimal,
    val tradingDate: String
)
