package app.analytics11

import app.instrument2.InstrumentId
import inv.feature.instrument.core.domain.model.InstrumentType

data class InstrumentAnalyticsCommonParams(
    @JvmField
    val instrumentId: InstrumentId,
    val instrumentType: InstrumentType,
    @JvmField
    val isin: String
)
