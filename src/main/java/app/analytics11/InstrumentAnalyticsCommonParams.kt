package app.analytics11

import app.instrument2.InstrumentId
import inv.feature.instrument.core.domain.model.InstrumentType

data class InstrumentAnalyticsCommonParams(
    val instrumentId: InstrumentId,
    val instrumentType: InstrumentType,
    val isin: String
)
