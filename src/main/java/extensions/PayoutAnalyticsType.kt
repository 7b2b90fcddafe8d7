package extensions

import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType
import inv.feature.portfolio.payouts.presentation.model.UpcomingPayoutPredicates
import inv.feature.portfolio.payouts.presentation.model.UpcomingPayoutVO

/** The type that these payouts report to analytics; no payouts report EMPTY. */
fun List<UpcomingPayoutVO>?.analyticsType(): UpcomingPayoutAnalyticsType =
    UpcomingPayoutPredicates.resolveAnalyticsType(this.orEmpty())
