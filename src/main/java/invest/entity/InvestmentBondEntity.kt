/*
 * Pairs a network Instrument with its WelveLioValue.
 */
package invest.entity

import inv.network.entity.instrument.Instrument
import inv.network.entity.welvelio.WelveLioValue

internal data class InvestmentBondEntity(
    val instrument: Instrument,
    val value: WelveLioValue,
)
