/*
 * Sends the withdraw-all and transfer-all click events, each with the map from
 * getUserQualifications attached. That map comes from the UserLevelState given at construction.
 * Unlike the flag-aware trackers, this class always sends only Param1, the user's qualified flag.
 */
package app.funds.analytics;

import java.util.Map;

import app.analytics2.AnalyticsEventTracker;
import kotlin.collections.MapsKt;
import user.agreements.UserLevelState;

public final class AllButtonTracker extends AnalyticsEventTracker implements AllButtonEvents {
    public final UserLevelState user;

    public AllButtonTracker(UserLevelState userLevelState) {
        super();
        this.user = userLevelState;
    }

    @Override // app.funds.analytics.AllButtonEvents
    public final void trackTransferAllClick() {
        sendSimpleEvent("TransferFunds TransferALL Click", getUserQualifications());
    }

    @Override // app.funds.analytics.AllButtonEvents
    public final void trackWithdrawAllClick() {
        sendSimpleEvent("WithdrawalFunds WithdrawALL Click", getUserQualifications());
    }

    @Override
    public final Map<String, Object> getUserQualifications() {
        UserLevelState userLevelState = this.user;
        Map<String, Object> params = MapsKt.createMapBuilder();
        // The map is rebuilt on each call, so a change in qualification shows up in the next
        // event.
        params.put("Param1", Boolean.valueOf(userLevelState.isQualified()));
        return MapsKt.build(params);
    }
}
