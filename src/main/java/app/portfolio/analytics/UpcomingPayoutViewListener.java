package app.portfolio.analytics;

import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType;

/**
 * Callbacks for an upcoming payout's view being opened, shown or dismissed, each given the
 * payout's UpcomingPayoutAnalyticsType.
 */
public interface UpcomingPayoutViewListener {

    void onPayoutOpenedView(UpcomingPayoutAnalyticsType type);

    void onPayoutShown(UpcomingPayoutAnalyticsType type);

    void onPayoutDismissed(UpcomingPayoutAnalyticsType type);
}
