package app.instrument5

import inv.network.entity.instrument.Instrument
import inv.network.entity.instrument.InstrumentValue
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * One instrument with its market value: the price (step) against the close (quantity), their
 * spread in money, as a ratio and in percent, and amounts rounded to the instrument's scale.
 */
interface InstrumentInfo2 {
    val instrument: Instrument
    val value: InstrumentValue
    val currencyCode: String
    val step: BigDecimal
    val quantity: BigDecimal
    val totalValue: BigDecimal
    val nominalValue: BigDecimal
    val spread: BigDecimal
    val spreadRatio: BigDecimal
    val spreadPercent: BigDecimal
    val isActive: Boolean

    fun roundAmount(amount: BigDecimal): BigDecimal

    companion object {
        /** Ties round away from zero: 2.345 at scale 2 gives 2.35. */
        val roundingMode: RoundingMode = RoundingMode.HALF_UP
    }
}
