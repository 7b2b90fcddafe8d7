package extensions

import app.instrument5.InstrumentInfo2
import inv.network.entity.instrument.isCurrency

/** Whether the instrument of this composite is a currency. */
val InstrumentInfo2.isCurrency: Boolean
    get() = instrument.isCurrency
