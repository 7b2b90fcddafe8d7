/*
 * Sends one named event to the AnalyticsTracker through AnalyticsLoggerKt.logEvent for each screen
 * action. Seven methods pass a null parameter map, while the swipe and top-up methods attach the
 * call type and filter type as strings. No state is kept besides the tracker, so calls can come in
 * any order.
 */
package inv.feature.obbebex.detail.impl.analytics;

import tracking.AnalyticsTracker;

import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ObbeBexDetailAnalyticsImpl implements ObbeBexDetailAnalyticsPlugin {
    public final AnalyticsTracker analytics;

    public ObbeBexDetailAnalyticsImpl(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public final void onAssetsListClick() {
        AnalyticsLoggerKt.logEvent(analytics, "MarginData AssetsList Click", null);
    }

    @Override
    public final void onBackClick() {
        AnalyticsLoggerKt.logEvent(analytics, "MarginData Back Click", null);
    }

    @Override
    public final void onBecameQualifiedTraderClick() {
        AnalyticsLoggerKt.logEvent(analytics, "MarginData BecameQualifiedTrader Click", null);
    }

    @Override
    public final void onDetailsSwipe(CallType callType, FilterType filterType) {
        // A two-entry map under fixed keys; a null callType or filterType throws a
        // NullPointerException here, before anything is logged.
        Map<String, String> params = MapsKt.mapOf(
                TuplesKt.to("CallType", callType.value),
                TuplesKt.to("FilterType", filterType.value));
        AnalyticsLoggerKt.logEvent(analytics, "MarginData Details Swipe", params);
    }

    /**
     * Enable and disable are separate event names rather than one event with a state parameter.
     */
    @Override
    public final void onFilterDisable() {
        AnalyticsLoggerKt.logEvent(analytics, "MarginData Filter Disable", null);
    }

    @Override
    public final void onFilterEnable() {
        AnalyticsLoggerKt.logEvent(analytics, "MarginData Filter Enable", null);
    }

    @Override
    public final void onShow() {
        AnalyticsLoggerKt.logEvent(analytics, "MarginData Show", null);
    }

    @Override
    public final void onStartTestingClick() {
        AnalyticsLoggerKt.logEvent(analytics, "MarginData StartTesting Click", null);
    }

    @Override
    public final void onTopUpClick(CallType callType, FilterType filterType) {
        // Same two keys as onDetailsSwipe, so both events share one parameter layout; only the
        // event name differs.
        Map<String, String> params = MapsKt.mapOf(
                TuplesKt.to("CallType", callType.value),
                TuplesKt.to("FilterType", filterType.value));
        AnalyticsLoggerKt.logEvent(analytics, "MarginData TopUp Click", params);
    }
}
