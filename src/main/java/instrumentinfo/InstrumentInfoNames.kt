package instrumentinfo

import app.instrument5.InstrumentInfo2
import inv.network.entity.instrument.Instrument

/**
 * The same instrument and value under another [name] and [companyName]; every other field reads
 * through to this composite and its instrument.
 */
fun InstrumentInfo2.copyWithName(name: String, companyName: String): InstrumentInfo2 {
    val source = this
    val renamed = object : Instrument by source.instrument {
        override val name: String = name
        override val companyName: String = companyName
    }
    return object : InstrumentInfo2 by source {
        override val instrument: Instrument = renamed
    }
}
