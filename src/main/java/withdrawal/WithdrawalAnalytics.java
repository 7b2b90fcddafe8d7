/*
 * Logs withdrawal input errors to analytics as the event "WithdrawalFunds InputError Show", with
 * the error code as text.
 */
package withdrawal;

import tracking.AnalyticsTracker;

import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class WithdrawalAnalytics {
    public final AnalyticsTracker tracker;

    public WithdrawalAnalytics(AnalyticsTracker analyticsTracker) {
        this.tracker = analyticsTracker;
    }

    public final void reportInputError(int i) {
        Pair[] pairs = {TuplesKt.to("WithdrawalError", String.valueOf(i))};
        // Sends one parameter, "WithdrawalError"; for example, code 3 is sent as "3".
        AnalyticsLoggerKt.logEventPairs(this.tracker, "WithdrawalFunds InputError Show", pairs);
    }
}
