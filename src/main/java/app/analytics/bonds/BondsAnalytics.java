/*
 * Sends two bond public-offering screen events through the injected tracker. Each event is tagged
 * with the bond's ISIN plus either the order status or a success/error type, passed as name-value
 * pairs to logEventPairs.
 */
package app.analytics.bonds;

import tracking.AnalyticsTracker;

import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class BondsAnalytics {
    public final AnalyticsTracker tracker;

    public BondsAnalytics(AnalyticsTracker analyticsTracker) {
        this.tracker = analyticsTracker;
    }

    public final void trackOrderDetailShown(String isin, String orderStatus) {
        Pair[] pairArr = {TuplesKt.to("ISIN", isin), TuplesKt.to("orderStatus", orderStatus)};
        AnalyticsLoggerKt.logEventPairs(this.tracker, "BondsPublicOffering  OrderDetailView Screen Show", pairArr);
    }

    public final void trackResultShown(String isin, boolean success) {
        // The boolean becomes the literal "success" or "error", so the event carries a readable
        // type attribute instead of true or false.
        String type = success ? "success" : "error";
        Pair[] pairArr = {TuplesKt.to("ISIN", isin), TuplesKt.to("type", type)};
        AnalyticsLoggerKt.logEventPairs(this.tracker, "BondsPublicOffering  Result Screen Show", pairArr);
    }
}
