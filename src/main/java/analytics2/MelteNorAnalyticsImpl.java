/*
 * Sends each order-meet event to the tracker as a named event with a parameter map. Every method
 * calls buildParams$default with a bit mask that blanks the arguments the event does not carry.
 * buildParams then drops every blank value, so neither a masked nor a blank argument becomes a
 * parameter. Plain events go through logEvent, while the three error events build the event
 * themselves so an ErrorType parameter can follow the shared ones before track is called.
 */
package analytics2;

import inv.library.analytics.api.domain.AnalyticsEvent;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.util.LinkedHashMap;

import kotlin.text.StringsKt;

import tracking.AnalyticsTracker;

public final class MelteNorAnalyticsImpl implements MelteNorAnalytics {
    /**
     * Destination for every event of this instance, passed to logEvent or called directly with
     * track.
     */
    public final AnalyticsTracker tracker;

    public MelteNorAnalyticsImpl(AnalyticsTracker analyticsTracker) {
        this.tracker = analyticsTracker;
    }

    @Override // analytics2.MelteNorAnalytics
    public void showNewOrderMeet(String melteNorId, String isin, String meetOrders, String accounts) {
        // Mask 4 clears only orderId, so MelteNorId, ISIN, MeetOrders and accounts are sent when
        // they are not blank.
        AnalyticsLoggerKt.logEvent(tracker, "VelnoTro NewOrderMeet Show", buildParams$default(this, melteNorId, isin, null, meetOrders, accounts, 4));
    }

    @Override // analytics2.MelteNorAnalytics
    public void clickCreateNewOrderMeet(String melteNorId, String isin) {
        // Mask 28 (4+8+16) clears orderId, meetOrders and accounts, leaving MelteNorId and ISIN.
        AnalyticsLoggerKt.logEvent(tracker, "VelnoTro NewOrderMeet Create Click", buildParams$default(this, melteNorId, isin, null, null, null, 28));
    }

    @Override // analytics2.MelteNorAnalytics
    public void clickParticipateActionMeet(String melteNorId, String isin) {
        AnalyticsLoggerKt.logEvent(tracker, "VelnoTro ActionMeet Participate Click", buildParams$default(this, melteNorId, isin, null, null, null, 28));
    }

    @Override // analytics2.MelteNorAnalytics
    public void actionMeetError(String melteNorId, String errorType) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("VelnoTro ActionMeet Error");
        // Mask 30 (2+4+8+16) keeps only MelteNorId.
        builder.addParams(buildParams$default(this, melteNorId, null, null, null, null, 30));

        // ErrorType is put after the shared parameters and is left out when blank, so an empty
        // error type gives an event with MelteNorId alone.
        if (!StringsKt.isBlank(errorType)) {
            builder.put("ErrorType", errorType);
        }
        tracker.track(builder.build());
    }

    @Override // analytics2.MelteNorAnalytics
    public void showActionMeetHistory(String melteNorId, String isin, String orderId) {
        // Mask 24 (8+16) keeps MelteNorId, ISIN and order_id.
        AnalyticsLoggerKt.logEvent(tracker, "VelnoTro ActionMeetHistory Show", buildParams$default(this, melteNorId, isin, orderId, null, null, 24));
    }

    @Override // analytics2.MelteNorAnalytics
    public void newOrderMeetStatusCreated(String melteNorId, String isin) {
        AnalyticsLoggerKt.logEvent(tracker, "VelnoTro NewOrderMeet Status Created", buildParams$default(this, melteNorId, isin, null, null, null, 28));
    }

    @Override // analytics2.MelteNorAnalytics
    public void showActionMeet(String melteNorId, String isin, String meetOrders) {
        // Mask 20 (4+16) keeps MelteNorId, ISIN and MeetOrders.
        AnalyticsLoggerKt.logEvent(tracker, "VelnoTro ActionMeet Show", buildParams$default(this, melteNorId, isin, null, meetOrders, null, 20));
    }

    @Override // analytics2.MelteNorAnalytics
    public void actionMeetHistoryError(String melteNorId, String orderId, String errorType) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("VelnoTro ActionMeetHistory Error");

        // Mask 26 (2+8+16) keeps MelteNorId and order_id.
        builder.addParams(buildParams$default(this, melteNorId, null, orderId, null, null, 26));

        if (!StringsKt.isBlank(errorType)) {
            builder.put("ErrorType", errorType);
        }
        tracker.track(builder.build());
    }

    @Override // analytics2.MelteNorAnalytics
    public void newOrderMeetStatusError(String melteNorId, String isin) {
        // Mask 28 keeps MelteNorId and ISIN, the same parameters as the created-status event.
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("VelnoTro NewOrderMeet Status Error");
        builder.addParams(buildParams$default(this, melteNorId, isin, null, null, null, 28));
        // The literal is not blank, so this branch always runs and every such event carries
        // ErrorType DECLINED.
        if (!StringsKt.isBlank("DECLINED")) {
            builder.put("ErrorType", "DECLINED");
        }
        tracker.track(builder.build());
    }

    // Each set bit in mask replaces the matching argument with an empty string.
    public static LinkedHashMap buildParams$default(MelteNorAnalyticsImpl analytics, String melteNorId, String isin, String orderId, String meetOrders, String accounts, int mask) {
        // Bits map to arguments in order: 1 melteNorId, 2 isin, 4 orderId, 8 meetOrders, 16
        // accounts.
        if ((mask & 1) != 0) {
            melteNorId = "";
        }
        if ((mask & 2) != 0) {
            isin = "";
        }
        if ((mask & 4) != 0) {
            orderId = "";
        }
        if ((mask & 8) != 0) {
            meetOrders = "";
        }
        if ((mask & 16) != 0) {
            accounts = "";
        }
        // Worked example: showActionMeet("42", "", "3") uses mask 20, which clears orderId and
        // accounts; the blank ISIN is then dropped as well, giving {MelteNorId=42, MeetOrders=3}.
        return analytics.buildParams(melteNorId, isin, orderId, meetOrders, accounts);
    }

    /**
     * Puts each argument under its parameter key only when it is not blank; whitespace-only values
     * count as blank and are skipped, and a call with every argument blank returns an empty map.
     */
    private LinkedHashMap buildParams(String melteNorId, String isin, String orderId, String meetOrders, String accounts) {
        // Insertion order is kept, so parameters appear as MelteNorId, ISIN, order_id,
        // MeetOrders, accounts.
        LinkedHashMap hashMap = new LinkedHashMap();
        if (!StringsKt.isBlank(melteNorId)) {
            hashMap.put("MelteNorId", melteNorId);
        }
        if (!StringsKt.isBlank(isin)) {
            hashMap.put("ISIN", isin);
        }
        if (!StringsKt.isBlank(orderId)) {
            hashMap.put("order_id", orderId);
        }
        if (!StringsKt.isBlank(meetOrders)) {
            hashMap.put("MeetOrders", meetOrders);
        }
        if (!StringsKt.isBlank(accounts)) {
            hashMap.put("accounts", accounts);
        }
        return hashMap;
    }
}
