/*
 * Forwards quick-filter stock-type selections to AnalyticsTracker as one InstrumentList click
 * event. Its only parameter, stockType, is the given analytics name.
 */
package app.analytics.events;

import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import kotlin.Pair;
import kotlin.TuplesKt;

import tracking.AnalyticsTracker;

public final class QuickFilterAnalytics implements QuickFilterListener {
    public final AnalyticsTracker analytics;

    public QuickFilterAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onStockTypeSelected(String analyticsName) {
        Pair[] pairs = {TuplesKt.to("stockType", analyticsName)};
        AnalyticsLoggerKt.logEventPairs(analytics, "InstrumentList stockTypeQuickFilter Click", pairs);
    }
}
