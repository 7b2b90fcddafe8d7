package app.analytics11

import inv.feature.instrument.data.api.domain.InstrumentErrorPlugName
import inv.feature.instrument.data.api.domain.InstrumentErrorReason
import inv.feature.instrument.data.api.domain.InstrumentErrorType

data class InstrumentAnalyticsErrorData(
    @JvmField
    val commonParams: InstrumentAnalyticsCommonParams?,
    @JvmField
    val errorType: InstrumentErrorType,
    @JvmField
    val errorReason: InstrumentErrorReason = InstrumentErrorReason.NULL_DATA,
    @JvmField
    val tabName: String = "",
    @JvmField
    val plugName: InstrumentErrorPlugName? = null
)
