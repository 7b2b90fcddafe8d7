/*
 * Reports in-app update screen events to an AnalyticsTracker. Each tracking method sends one fixed
 * event name, and trackSelectStoreClick and trackDownloadClick also attach a single
 * "StoreSelection" parameter taken from the chosen store. The tracker is the only instance state.
 * Every method just forwards to the logging helpers, so the calls may come in any order. A static
 * table links store package names to store values.
 */
package app.analytics;

import inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import tracking.AnalyticsTracker;

public final class InAppUpdateAnalyticsImpl implements InAppUpdateAnalytics {
    /**
     * Keyed by Android package name; for example "ru.vk.store" gives UpdateSource.RuStore. A
     * package that is not in the table gets null from get, so callers must handle that case.
     */
    public static final Map<String, UpdateSource> storeSources = MapsKt.mapOf(new Pair("com.huawei.appmarket", UpdateSource.HAG), new Pair("ru.vk.store", UpdateSource.RuStore), new Pair("com.sec.android.app.samsungapps", UpdateSource.SGS), new Pair("com.xiaomi.mipicks", UpdateSource.XGA));
    /**
     * Receives every event; it is assigned once in the constructor and never replaced.
     */
    public final AnalyticsTracker analytics;

    public InAppUpdateAnalyticsImpl(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override // inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
    public final void trackSoftAlertShow() {
        // null is passed where event parameters would go.
        AnalyticsLoggerKt.logEvent(this.analytics, "InAppUpdate AppVersionSoftAlert Show", null);
    }

    @Override // inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
    public final void trackAboutAppDownloadClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "Help AboutApp DownloadApp Click", null);
    }

    @Override // inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
    public final void trackSelectStoreClick(UpdateSource updateSource) {
        // The value is the enum constant's declared name, so UpdateSource.SGS is logged as "SGS".
        // A null updateSource throws NullPointerException before anything is logged.
        AnalyticsLoggerKt.logEventPairs(this.analytics, "InAppUpdate SelectStore Click", TuplesKt.to("StoreSelection", updateSource.name()));
    }

    @Override // inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
    public final void trackOsAlertShow() {
        AnalyticsLoggerKt.logEvent(this.analytics, "InAppUpdate OSAlert Show", null);
    }

    @Override // inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
    public final void trackCdnDownloadError() {
        AnalyticsLoggerKt.logEvent(this.analytics, "InAppUpdate DownloadFromCdn Error", null);
    }

    @Override // inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
    public final void trackCdnDownloadSuccess() {
        AnalyticsLoggerKt.logEvent(this.analytics, "InAppUpdate DownloadFromCdn Success", null);
    }

    @Override // inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
    public final void trackHardAlertShow() {
        AnalyticsLoggerKt.logEvent(this.analytics, "InAppUpdate AppVersionHardAlert Show", null);
    }

    @Override // inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
    public final void trackSoftAlertAcceptClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "InAppUpdate AppVersionSoftAlert Accept Cliсk", null);
    }

    @Override // inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
    public final void trackDownloadClick(UpdateSource updateSource) {
        // Uses the same "StoreSelection" key and enum-name value as the store selection click, so
        // both events report the store in the same form.
        AnalyticsLoggerKt.logEventPairs(this.analytics, "InAppUpdate Download Click", TuplesKt.to("StoreSelection", updateSource.name()));
    }

    @Override // inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
    public final void trackSoftAlertLaterClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "InAppUpdate AppVersionSoftAlert Later Cliсk", null);
    }

    @Override // inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
    public final void trackCdnDownloadStart() {
        AnalyticsLoggerKt.logEvent(this.analytics, "InAppUpdate DownloadFromCdn Start", null);
    }

    @Override // inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
    public final void trackAboutAppNotDownloadClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "Help AboutApp NotDownloadApp Click", null);
    }
}
