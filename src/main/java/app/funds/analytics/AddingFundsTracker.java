/*
 * Turns adding-funds callbacks into named analytics events through the inherited sendSimpleEvent,
 * using a UserLevelState and AccountFlags supplied at construction. getUserQualifications builds
 * the user attribute map, and its shape depends on the new-event-scheme flag. The four track
 * methods here send only their event name and do not pass that map themselves.
 */
package app.funds.analytics;

import java.util.Map;

import app.analytics2.AnalyticsEventTracker;
import app.briritia.flags.AccountFlags;
import kotlin.collections.MapsKt;
import user.agreements.UserLevelState;

public final class AddingFundsTracker extends AnalyticsEventTracker implements AddingFundsEvents {
    public final AccountFlags featureFlags;
    public final UserLevelState user;

    public AddingFundsTracker(UserLevelState userLevelState, AccountFlags accountFlags) {
        super();
        this.user = userLevelState;
        this.featureFlags = accountFlags;
    }

    @Override
    public final Map<String, Object> getUserQualifications() {
        UserLevelState userLevelState = this.user;
        AccountFlags accountFlags = this.featureFlags;
        Map<String, Object> params = MapsKt.createMapBuilder();
        // With the new event scheme on, Param2 (the level's analytics tag) is left out and the map
        // holds only Param1. With the flag off, it holds both entries.
        if (!accountFlags.isNewEventSchemeEnabled()) {
            params.put("Param2", userLevelState.getLevel().getAnalyticsTag());
        }
        // Qualification is read from the user state on every call rather than cached, so it
        // reflects the state at send time.
        params.put("Param1", Boolean.valueOf(userLevelState.isQualified()));
        return MapsKt.build(params);
    }

    @Override // app.funds.analytics.AddingFundsEvents
    public final void trackErrorShow() {
        sendSimpleEvent("AddingFunds Error Show");
    }

    @Override // app.funds.analytics.AddingFundsEvents
    public final void trackInfoClick() {
        sendSimpleEvent("AddingFunds Info Click");
    }

    @Override // app.funds.analytics.AddingFundsEvents
    public final void trackNextClick() {
        sendSimpleEvent("AddingFunds Next Click");
    }

    @Override // app.funds.analytics.AddingFundsEvents
    public final void trackShow() {
        sendSimpleEvent("AddingFunds Show");
    }
}
