package market.query

import inv.feature.market.search.api.domain.model.InstrumentType

data class InstrumentQuery(val instrumentType: InstrumentType, val query: String?)
