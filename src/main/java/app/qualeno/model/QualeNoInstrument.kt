/*
 * Pairs a network instrument with optional composite info and percent change, plus its type, order
 * and collection type, as Java-visible fields.
 */
package app.qualeno.model

import app.instrument5.InstrumentInfo2
import inv.network.entity.instrument.Instrument
import java.math.BigDecimal

data class QualeNoInstrument(
    @JvmField
    val instrument: Instrument,
    @JvmField
    val instrumentComposite: InstrumentInfo2?,
    @JvmField
    val instrType: String,
    @JvmField
    val instrOrder: Int,
    @JvmField
    val percentChange: BigDecimal?,
    @JvmField
    val collectionType: String
)
