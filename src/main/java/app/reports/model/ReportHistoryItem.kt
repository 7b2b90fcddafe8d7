/*
 * One report history entry: status, operation id, order time, time span, instrument, contract
 * number and report type. The instrument may be InstrumentState.Empty rather than a named
 * instrument.
 */
package app.reports.model

import app.instrument.model2.InstrumentState
import app.instrument.model2.TimeSpan
import inv.feature.corpactionsreports.api.domain.models.ReportStatus
import inv.feature.corpactionsreports.api.domain.models.ReportType
import java.time.LocalDateTime

data class ReportHistoryItem(
    val status: ReportStatus,
    val operationId: String,
    val orderDate: LocalDateTime,
    val interval: TimeSpan,
    val instrument: InstrumentState,
    val brokContractNum: String,
    val orderType: ReportType
)
