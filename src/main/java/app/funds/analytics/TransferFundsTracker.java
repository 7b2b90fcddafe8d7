/*
 * Turns transfer callbacks into analytics events on the inherited AnalyticsEventTracker, using a
 * UserLevelState and AccountFlags given at construction. Most methods send a fixed event name with
 * the map from getUserQualifications, and Param2 is dropped from that map when the new event
 * scheme is on. The same flag switches trackShow and trackNextError between a new-scheme event and
 * an older screen event, while trackResultShow always uses the older timed form. handleTimedEvent
 * turns the TimeEventState ordinal into startEvent or endEvent, with the same name string for
 * both.
 */
package app.funds.analytics;

import inv.feature.nontrade.impl.analytics.TimeEventState;
import inv.feature.nontrade.impl.analytics.TransferInputError;

import java.util.Map;

import app.analytics2.AnalyticsEventTracker;
import app.briritia.flags.AccountFlags;
import kotlin.collections.MapsKt;
import user.agreements.UserLevelState;

public final class TransferFundsTracker extends AnalyticsEventTracker implements TransferFundsEvents {
    public final AccountFlags featureFlags;
    public final UserLevelState user;

    public TransferFundsTracker(UserLevelState userLevelState, AccountFlags accountFlags) {
        super();
        this.user = userLevelState;
        this.featureFlags = accountFlags;
    }

    /**
     * Ordinal 0 starts a timed event under the given name, ordinal 1 ends it with no extra
     * attributes, and any other ordinal does nothing. The branch depends on the declaration order
     * of the TimeEventState constants, so reordering that enum changes which call is made. Being
     * static, it takes the tracker as an explicit argument.
     */
    public static void handleTimedEvent(TransferFundsTracker transferFundsTracker, String str, TimeEventState timeEventState) {
        int iOrdinal = timeEventState.ordinal();
        if (iOrdinal == 0) {
            transferFundsTracker.startEvent(str);
        } else {
            if (iOrdinal != 1) {
                return;
            }
            transferFundsTracker.endEvent(str, MapsKt.emptyMap());
        }
    }

    @Override // app.funds.analytics.TransferFundsEvents
    public final void trackShow(TimeEventState timeEventState) {
        // With the new scheme, this sends a plain event with the user map and ignores
        // timeEventState. With the old scheme, the timed screen event is driven by timeEventState
        // instead.
        if (this.featureFlags.isNewEventSchemeEnabled()) {
            sendSimpleEvent("TransferFunds Show", getUserQualifications());
        } else {
            handleTimedEvent(this, "TransferFundsScreen SHOW", timeEventState);
        }
    }

    @Override
    public final Map<String, Object> getUserQualifications() {
        UserLevelState userLevelState = this.user;
        AccountFlags accountFlags = this.featureFlags;
        Map<String, Object> params = MapsKt.createMapBuilder();
        // With the flag on, the map holds only Param1. With it off, the map also gets Param2 from
        // the level's analytics tag, so the attribute sets differ by scheme.
        if (!accountFlags.isNewEventSchemeEnabled()) {
            params.put("Param2", userLevelState.getLevel().getAnalyticsTag());
        }
        params.put("Param1", Boolean.valueOf(userLevelState.isQualified()));
        return MapsKt.build(params);
    }

    @Override // app.funds.analytics.AllClickEvents
    public final void trackAllClick() {
        // Uses the same event name as AllButtonTracker.trackTransferAllClick, but here the map may
        // also carry Param2 when the new scheme is off.
        sendSimpleEvent("TransferFunds TransferALL Click", getUserQualifications());
    }

    @Override // app.funds.analytics.TransferFundsEvents
    public final void trackInputError(TransferInputError transferInputError) {
        // Copies the user map into a new mutable map before adding TransferError. For example,
        // with the flag on, the sent attributes are Param1 and TransferError.
        Map params = MapsKt.toMutableMap(getUserQualifications());
        params.put("TransferError", transferInputError.analyticsValue);
        sendSimpleEvent("TransferFunds InputError Show", params);
    }

    @Override // app.funds.analytics.TransferFundsEvents
    public final void trackNextError() {
        // The old scheme sends a differently named event with no attributes at all.
        if (this.featureFlags.isNewEventSchemeEnabled()) {
            sendSimpleEvent("TransferFunds NextError Show", getUserQualifications());
        } else {
            sendSimpleEvent("TransferFundsScreen Next Click ERROR");
        }
    }

    @Override // app.funds.analytics.TransferFundsEvents
    public final void trackErrorShow() {
        sendSimpleEvent("TransferFunds Error Show", getUserQualifications());
    }

    @Override // app.funds.analytics.TransferFundsEvents
    public final void trackResultCloseClick() {
        sendSimpleEvent("TransferFundsResultScreen Close Click", getUserQualifications());
    }

    @Override // app.funds.analytics.TransferFundsEvents
    public final void trackResultPortfolioClick() {
        sendSimpleEvent("TransferFundsResultScreen Portfolio Click", getUserQualifications());
    }

    @Override // app.funds.analytics.TransferFundsEvents
    public final void trackResultSuccessPortfolioClick() {
        sendSimpleEvent("TransferFunds ResultSuccess Portfolio Click", getUserQualifications());
    }

    @Override // app.funds.analytics.TransferFundsEvents
    public final void trackResultFaultPortfolioClick() {
        sendSimpleEvent("TransferFunds ResultFault Portfolio Click", getUserQualifications());
    }

    @Override // app.funds.analytics.TransferFundsEvents
    public final void trackResultSuccessShow() {
        sendSimpleEvent("TransferFunds ResultSuccess Show", getUserQualifications());
    }

    @Override // app.funds.analytics.TransferFundsEvents
    public final void trackResultSuccessCloseClick() {
        sendSimpleEvent("TransferFunds ResultSuccess Close Click", getUserQualifications());
    }

    @Override // app.funds.analytics.TransferFundsEvents
    public final void trackResultFaultShow() {
        sendSimpleEvent("TransferFunds ResultFault Show", getUserQualifications());
    }

    @Override // app.funds.analytics.TransferFundsEvents
    public final void trackResultFaultCloseClick() {
        sendSimpleEvent("TransferFunds ResultFault Close Click", getUserQualifications());
    }

    @Override // app.funds.analytics.TransferFundsEvents
    public final void trackResultShow(boolean z, TimeEventState timeEventState) {
        // True gives "TransferFundsScreen Success SHOW" and false gives "TransferFundsScreen Fault
        // SHOW". Unlike trackShow, this path never consults the new-scheme flag.
        handleTimedEvent(this, "TransferFundsScreen " + (z ? "Success" : "Fault") + " SHOW", timeEventState);
    }
}
