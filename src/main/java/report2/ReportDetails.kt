/*
 * Holds one report order's data: its id, optional decline reason, type, status, brokerage contract
 * number, security and depository details, time span, instrument, letter flag, optional post
 * address, price and optional ecmId. It has no logic.
 */
package report2

import app.instrument.model2.InstrumentState
import app.instrument.model2.TimeSpan
import app.money2.Money2
import inv.feature.corpactionsreports.api.domain.models.ReportStatus
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoSec
import inv.feature.corpactionsreports.impl.domain.creation.models.SecInfo

data class ReportDetails(
    val orderId: String,

    val declineReason: String?,

    val reportType: ReportType,
    val orderStatus: ReportStatus,
    val brokContractNum: String,
    val secInfo: SecInfo,
    val depoSec: DepoSec?,
    val interval: TimeSpan,
    val instrument: InstrumentState,
    val isOrderLetter: Boolean,
    val postAddress: String?,
    val reportPrice: Money2,
    val ecmId: String?,

)
