/*
 * Sends a click event for each of the top-up, withdraw and transfer buttons, attaching the map
 * from getUserQualifications. That map comes from the UserLevelState given at construction.
 * Because there is no feature-flag check here, the map always holds both Param2, the level's
 * analytics tag, and Param1, whether the user is qualified.
 */
package app.funds.analytics;

import java.util.Map;

import app.analytics2.AnalyticsEventTracker;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import user.agreements.UserLevelState;

public final class OperationPanelTracker extends AnalyticsEventTracker implements OperationPanelEvents {
    public final UserLevelState user;

    public OperationPanelTracker(UserLevelState userLevelState) {
        super();
        this.user = userLevelState;
    }

    @Override // app.funds.analytics.OperationPanelEvents
    public final void trackTopUpClick() {
        sendSimpleEvent("OperationPanel TopUpFundsButton Click", getUserQualifications());
    }

    @Override // app.funds.analytics.OperationPanelEvents
    public final void trackTransferClick() {
        sendSimpleEvent("OperationPanel TransferButton Click", getUserQualifications());
    }

    @Override // app.funds.analytics.OperationPanelEvents
    public final void trackWithdrawClick() {
        sendSimpleEvent("OperationPanel WithdrawButton Click", getUserQualifications());
    }

    @Override
    public final Map<String, Object> getUserQualifications() {
        // Built anew on each call, so the level and qualification are read at send time rather
        // than at construction.
        return MapsKt.mapOf(TuplesKt.to("Param2", this.user.getLevel().getAnalyticsTag()), TuplesKt.to("Param1", Boolean.valueOf(this.user.isQualified())));
    }
}
