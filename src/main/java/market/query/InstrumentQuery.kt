package market.query

import inv.network.entity.enums.InstrumentType

data class InstrumentQuery(val instrumentType: InstrumentType, val query: String?)
