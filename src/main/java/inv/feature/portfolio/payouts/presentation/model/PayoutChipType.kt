package inv.feature.portfolio.payouts.presentation.model

import androidx.annotation.StringRes
import ru.melrano.investor.R

/**
 * The filter chips of the payouts timeline, in the order that the analytics mapping reads: all,
 * coupons, dividends. [type] is the payout type a chip keeps; ALL keeps every type.
 */
enum class PayoutChipType(@StringRes val titleRes: Int, val type: UpcomingPayoutVO.Type?) {
    ALL(R.string.portfolio_upcoming_payout_all, null),
    COUPON(R.string.portfolio_upcoming_payout_coupons, UpcomingPayoutVO.Type.COUPON),
    DIVIDEND(R.string.portfolio_upcoming_payout_dividends, UpcomingPayoutVO.Type.DIVIDEND);

    companion object {
        @JvmStatic
        fun getByIndex(index: Int): PayoutChipType = values()[index]
    }
}
