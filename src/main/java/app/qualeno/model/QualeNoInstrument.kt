package app.qualeno.model

import app.instrument5.InstrumentInfo2
import inv.network.entity.instrument.Instrument
import java.math.BigDecimal

/**
 * instrumentComposite and percentChange may be null; equality covers every field.
 */
data class QualeNoInstrument(
    val instrument: Instrument,
    val instrumentComposite: InstrumentInfo2?,
    val instrType: String,
    val instrOrder: Int,
    val percentChange: BigDecimal?,
    val collectionType: String
)
