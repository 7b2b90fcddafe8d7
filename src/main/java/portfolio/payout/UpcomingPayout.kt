package portfolio.payout

import app.money2.Money2
import instrument.InstrumentId
import inv.feature.portfolio.core.api.domain.model.payout.PayoutType
import java.time.LocalDateTime

data class UpcomingPayout(
    val agreementId: String,
    val type: PayoutType,
    val companyName: String,
    val logoUrl: String?,
    val payoutSum: Money2?,
    val payDate: LocalDateTime,
    val instrumentId: InstrumentId,
)
