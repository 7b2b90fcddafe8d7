package app.portfolio.analytics;

import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType;

/**
 * Callbacks for an upcoming payout, each given its UpcomingPayoutAnalyticsType: selection,
 * toggling with a flag, and opening.
 */
public interface UpcomingPayoutListener {

    void onPayoutSelected(UpcomingPayoutAnalyticsType type);

    void onPayoutToggled(UpcomingPayoutAnalyticsType type, boolean src);

    void onPayoutOpened(UpcomingPayoutAnalyticsType type);
}
