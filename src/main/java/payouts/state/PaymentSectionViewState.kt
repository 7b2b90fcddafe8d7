/*
 * By default payouts are null and the all-payouts cell flag is false.
 */
package payouts.state

import inv.feature.portfolio.payouts.presentation.model.UpcomingPayoutVO

data class PaymentSectionViewState(
    val payouts: List<UpcomingPayoutVO>? = null,
    val shouldShowAllPayoutsCell: Boolean = false,
)
