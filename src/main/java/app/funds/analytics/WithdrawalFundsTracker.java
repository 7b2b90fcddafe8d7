/*
 * Turns withdrawal callbacks into analytics events on the inherited AnalyticsEventTracker, using a
 * UserLevelState and AccountFlags given at construction. Nearly every method sends a fixed event
 * name with the getUserQualifications map, and Param2 is omitted from that map when the new event
 * scheme is on. That flag also switches trackShow and trackNextError between a new-scheme event
 * and an older screen event. trackResultShow always goes through handleTimedEvent, which maps the
 * TimeEventState ordinal to startEvent or endEvent under one shared name. The taxes article event
 * uses a name outside the withdrawal prefix but carries the same user map.
 */
package app.funds.analytics;

import inv.feature.nontrade.impl.analytics.TimeEventState;
import inv.feature.nontrade.impl.analytics.WithdrawalInputError;

import java.util.Map;

import app.analytics2.AnalyticsEventTracker;
import app.briritia.flags.AccountFlags;
import kotlin.collections.MapsKt;
import user.agreements.UserLevelState;

public final class WithdrawalFundsTracker extends AnalyticsEventTracker implements WithdrawalFundsEvents {
    public final AccountFlags featureFlags;
    public final UserLevelState user;

    public WithdrawalFundsTracker(UserLevelState userLevelState, AccountFlags accountFlags) {
        super();
        this.user = userLevelState;
        this.featureFlags = accountFlags;
    }

    /**
     * Ordinal 0 starts a timed event, ordinal 1 ends it with an empty attribute map, and any other
     * ordinal is ignored. This relies on the declaration order of the TimeEventState constants, so
     * reordering them changes the behaviour.
     */
    public static void handleTimedEvent(WithdrawalFundsTracker withdrawalFundsTracker, String str, TimeEventState timeEventState) {
        int iOrdinal = timeEventState.ordinal();
        if (iOrdinal == 0) {
            withdrawalFundsTracker.startEvent(str);
        } else {
            if (iOrdinal != 1) {
                return;
            }
            withdrawalFundsTracker.endEvent(str, MapsKt.emptyMap());
        }
    }

    @Override // app.funds.analytics.WithdrawalFundsEvents
    public final void trackShow(TimeEventState timeEventState) {
        // With the new scheme, this sends a one-off event and timeEventState has no effect. With
        // the old scheme, timeEventState decides whether the screen event starts or ends.
        if (this.featureFlags.isNewEventSchemeEnabled()) {
            sendSimpleEvent("WithdrawalFunds Show", getUserQualifications());
        } else {
            handleTimedEvent(this, "WithdrawalFundsScreen SHOW", timeEventState);
        }
    }

    @Override // app.funds.analytics.WithdrawalFundsEvents
    public final void trackTaxesArticleShow() {
        // The event name lacks the withdrawal prefix, yet the attributes are still the user map
        // from this tracker.
        sendSimpleEvent("FAQ Article Taxes Show", getUserQualifications());
    }

    @Override // app.funds.analytics.AllClickEvents
    public final void trackAllClick() {
        // Uses the same event name as AllButtonTracker.trackWithdrawAllClick, but this map can
        // also include Param2 under the old scheme.
        sendSimpleEvent("WithdrawalFunds WithdrawALL Click", getUserQualifications());
    }

    @Override // app.funds.analytics.WithdrawalFundsEvents
    public final void trackInputError(WithdrawalInputError withdrawalInputError) {
        // Copies the user map into a new mutable map before adding WithdrawalError. For example,
        // with the flag off, the sent attributes are Param2, Param1 and WithdrawalError.
        Map params = MapsKt.toMutableMap(getUserQualifications());
        params.put("WithdrawalError", withdrawalInputError.analyticsValue);
        sendSimpleEvent("WithdrawalFunds InputError Show", params);
    }

    @Override // app.funds.analytics.WithdrawalFundsEvents
    public final void trackNextClick() {
        sendSimpleEvent("WithdrawalFunds Next Click", getUserQualifications());
    }

    @Override // app.funds.analytics.WithdrawalFundsEvents
    public final void trackNextError() {
        // The old scheme sends a differently named event with no attributes.
        if (this.featureFlags.isNewEventSchemeEnabled()) {
            sendSimpleEvent("WithdrawalFunds NextError Show", getUserQualifications());
        } else {
            sendSimpleEvent("WithdrawalFundsScreen Next Click ERROR");
        }
    }

    @Override // app.funds.analytics.WithdrawalFundsEvents
    public final void trackErrorShow() {
        sendSimpleEvent("WithdrawalFunds Error Show", getUserQualifications());
    }

    @Override // app.funds.analytics.WithdrawalFundsEvents
    public final void trackResultCloseClick() {
        sendSimpleEvent("WithdrawalFundsResultScreen Close Click", getUserQualifications());
    }

    @Override // app.funds.analytics.WithdrawalFundsEvents
    public final void trackResultPortfolioClick() {
        sendSimpleEvent("WithdrawalFundsResultScreen Portfolio Click", getUserQualifications());
    }

    @Override // app.funds.analytics.WithdrawalFundsEvents
    public final void trackResultSuccessPortfolioClick() {
        sendSimpleEvent("WithdrawalFunds ResultSuccess Portfolio Click", getUserQualifications());
    }

    @Override // app.funds.analytics.WithdrawalFundsEvents
    public final void trackResultFaultPortfolioClick() {
        sendSimpleEvent("WithdrawalFunds ResultFault Portfolio Click", getUserQualifications());
    }

    @Override
    public final Map<String, Object> getUserQualifications() {
        UserLevelState userLevelState = this.user;
        AccountFlags accountFlags = this.featureFlags;
        Map<String, Object> params = MapsKt.createMapBuilder();
        // With the flag on, only Param1 is present. With it off, Param2 is added from the level's
        // analytics tag.
        if (!accountFlags.isNewEventSchemeEnabled()) {
            params.put("Param2", userLevelState.getLevel().getAnalyticsTag());
        }
        params.put("Param1", Boolean.valueOf(userLevelState.isQualified()));
        return MapsKt.build(params);
    }

    @Override // app.funds.analytics.WithdrawalFundsEvents
    public final void trackResultSuccessShow() {
        sendSimpleEvent("WithdrawalFunds ResultSuccess Show", getUserQualifications());
    }

    @Override // app.funds.analytics.WithdrawalFundsEvents
    public final void trackResultSuccessCloseClick() {
        sendSimpleEvent("WithdrawalFunds ResultSuccess Close Click", getUserQualifications());
    }

    @Override // app.funds.analytics.WithdrawalFundsEvents
    public final void trackResultFaultShow() {
        sendSimpleEvent("WithdrawalFunds ResultFault Show", getUserQualifications());
    }

    @Override // app.funds.analytics.WithdrawalFundsEvents
    public final void trackResultFaultCloseClick() {
        sendSimpleEvent("WithdrawalFunds ResultFault Close Click", getUserQualifications());
    }

    @Override // app.funds.analytics.WithdrawalFundsEvents
    public final void trackTaxesClick() {
        sendSimpleEvent("WithdrawalFunds Taxes Click", getUserQualifications());
    }

    @Override // app.funds.analytics.WithdrawalFundsEvents
    public final void trackResultShow(boolean z, TimeEventState timeEventState) {
        // True yields "WithdrawalFundsScreen Success SHOW" and false yields "WithdrawalFundsScreen
        // Fault SHOW". The new-scheme flag is not checked on this path.
        handleTimedEvent(this, "WithdrawalFundsScreen " + (z ? "Success" : "Fault") + " SHOW", timeEventState);
    }
}
