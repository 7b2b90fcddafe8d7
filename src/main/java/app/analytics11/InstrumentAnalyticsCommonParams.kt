package app.analytics11

import instrument.InstrumentId
import inv.network.entity.enums.InstrumentType

data class InstrumentAnalyticsCommonParams(
    val instrumentId: InstrumentId,
    val instrumentType: InstrumentType,
    val isin: String
)
