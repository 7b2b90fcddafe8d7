package app.analytics11

import inv.feature.instrument.data.api.domain.InstrumentErrorPlugName
import inv.feature.instrument.data.api.domain.InstrumentErrorReason
import inv.feature.instrument.data.api.domain.InstrumentErrorType

data class InstrumentAnalyticsErrorData(
    val commonParams: InstrumentAnalyticsCommonParams?,
    val errorType: InstrumentErrorType,
    val errorReason: InstrumentErrorReason = InstrumentErrorReason.NULL_DATA,
    val tabName: String = "",
    val plugName: InstrumentErrorPlugName? = null
)
