/*
 * Logs upcoming-payments events through the tracker, each tagged with parameters that the shared
 * mapper derives from the payout type. Only the toggle event also adds visibility parameters.
 */
package app.portfolio.analytics2;

import app.portfolio.analytics.UpcomingPayoutListener;
import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.util.Map;

import kotlin.collections.MapsKt;
import tracking.AnalyticsTracker;

public final class PortfolioUpcomingPaymentsAnalytics implements UpcomingPayoutListener {
    public final AnalyticsTracker analytics;
    public final AgreementAnalyticsParams mapper;

    public PortfolioUpcomingPaymentsAnalytics(AnalyticsTracker analytics, AgreementAnalyticsParams mapper) {
        this.analytics = analytics;
        this.mapper = mapper;
    }

    @Override
    public final void onPayoutToggled(UpcomingPayoutAnalyticsType type, boolean isVisible) {
        // Visibility parameters are the left operand and payout parameters the right in Kotlin's
        // map plus, so a key present in both takes the payout value.
        Map<String, String> params = MapsKt.plus(mapper.scrParams(isVisible), mapper.payoutParams(type));
        AnalyticsLoggerKt.logEvent(analytics, "PortfolioUpcomingPayments Show", params);
    }

    @Override
    public final void onPayoutOpened(UpcomingPayoutAnalyticsType type) {
        // Open and select events carry only the payout-type parameters and never the visibility
        // ones.
        Map<String, String> params = mapper.payoutParams(type);
        AnalyticsLoggerKt.logEvent(analytics, "PortfolioUpcomingPayments filterByType click", params);
    }

    @Override
    public final void onPayoutSelected(UpcomingPayoutAnalyticsType type) {
        Map<String, String> params = mapper.payoutParams(type);
        AnalyticsLoggerKt.logEvent(analytics, "PortfolioUpcomingPayments Payment click", params);
    }
}
