package inv.feature.portfolio.payouts.presentation.model

import androidx.annotation.StringRes
import instrument.InstrumentId
import java.time.YearMonth
import ru.melrano.investor.R

/**
 * One upcoming payout as the payout screens show it: texts are formatted, and the month groups the
 * timeline.
 */
data class UpcomingPayoutVO(
    val logo: String?,
    val assetName: String,
    @JvmField val type: Type,
    val sumPerEach: String,
    val sumPerEachDescription: String,
    val payoutDate: String,
    val payoutDateDescription: String,
    val month: YearMonth,
    val instrumentId: InstrumentId,
) {

    enum class Type(@StringRes val title: Int) {
        DIVIDEND(R.string.portfolio_upcoming_payout_dividend),
        COUPON(R.string.coupon),
    }
}
