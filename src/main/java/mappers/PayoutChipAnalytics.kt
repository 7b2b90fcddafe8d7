package mappers

import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType
import inv.feature.portfolio.payouts.presentation.model.PayoutChipType

/**
 * The analytics type of the payouts a chip keeps: all chips both kinds, then coupons, then dividends.
 */
fun toAnalyticsType(chip: PayoutChipType): UpcomingPayoutAnalyticsType =
    when (chip) {
        PayoutChipType.ALL -> UpcomingPayoutAnalyticsType.COUP_AND_DIV
        PayoutChipType.COUPON -> UpcomingPayoutAnalyticsType.COUPON
        PayoutChipType.DIVIDEND -> UpcomingPayoutAnalyticsType.DIVIDEND
    }
