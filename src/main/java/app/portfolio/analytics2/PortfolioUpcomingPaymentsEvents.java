/*
 * Sends upcoming-payments view events through the inherited sendSimpleEvent. Each event carries
 * the user's qualification flag, the agreement status and type parameters, and the payout-type
 * parameters. The three listener callbacks differ only in their event name, and all of them pass
 * through sendEvent.
 */
package app.portfolio.analytics2;

import app.analytics2.AnalyticsEventTracker;
import app.portfolio.analytics.UpcomingPayoutViewListener;
import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import user.agreements.UserLevelState;

public final class PortfolioUpcomingPaymentsEvents extends AnalyticsEventTracker implements UpcomingPayoutViewListener {
    public final UserLevelState qualifications;
    public final AgreementAnalyticsParams mapper;

    public PortfolioUpcomingPaymentsEvents(UserLevelState qualifications, AgreementAnalyticsParams mapper) {
        super();
        this.qualifications = qualifications;
        this.mapper = mapper;
    }

    /**
     * Builds a single Param1 entry from isQualified on every call, so the flag reflects the state
     * at the moment the event is sent.
     */
    @Override
    public final Map<String, Object> getUserQualifications() {
        return MapsKt.mapOf(TuplesKt.to("Param1", Boolean.valueOf(qualifications.isQualified())));
    }

    @Override
    public final void onPayoutShown(UpcomingPayoutAnalyticsType type) {
        sendEvent("PortfolioUpcomingPayments Show", type);
    }

    @Override
    public final void onPayoutOpenedView(UpcomingPayoutAnalyticsType type) {
        sendEvent("PortfolioUpcomingPayments filterByType click", type);
    }

    @Override
    public final void onPayoutDismissed(UpcomingPayoutAnalyticsType type) {
        sendEvent("PortfolioUpcomingPayments Payment click", type);
    }

    public final void sendEvent(String event, UpcomingPayoutAnalyticsType type) {
        // Passes the four maps in this order; how they are combined is up to sendSimpleEvent.
        sendSimpleEvent(event,
            getUserQualifications(),
            mapper.getAgreementStatusParams(),
            mapper.getAgreementTypeParams(),
            mapper.payoutParams(type)
        );
    }
}
