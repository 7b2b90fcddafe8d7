/*
 * Immutable value that pairs an instrument with its type and a url, plus an active flag that
 * defaults to true.
 */
package app.instrument5

import inv.network.entity.enums.InstrumentType
import inv.network.entity.instrument.Instrument

data class Favorite(
    val instrument: Instrument,
    val type: InstrumentType,
    val isActive: Boolean = true,
    val url: String
)
