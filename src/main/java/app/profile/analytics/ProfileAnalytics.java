/*
 * Sends one analytics event per profile screen action through the injected tracker. Each method
 * logs a fixed event name. Most pass null for parameters, while the avatar, tariff and theme
 * methods attach one key taken from their argument. Nothing besides the tracker is kept, so calls
 * can happen in any order.
 */
package app.profile.analytics;

import inv.feature.profile.impl.analytics.model.AnalyticsAvatarChoiceParam;
import inv.feature.profile.impl.analytics.model.AnalyticsThemeState;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import tracking.AnalyticsTracker;

public final class ProfileAnalytics implements ProfileAnalyticsTracker {
    public final AnalyticsTracker tracker;

    public ProfileAnalytics(AnalyticsTracker analyticsTracker) {
        this.tracker = analyticsTracker;
    }

    @Override
    public final void trackAccountOptionsClick() {
        AnalyticsLoggerKt.logEvent(this.tracker, "Profile AccountOptions Click", null);
    }

    @Override
    public final void trackAuthorizationClick() {
        AnalyticsLoggerKt.logEvent(this.tracker, "Profile Authorization Click", null);
    }

    @Override
    public final void trackBannerClick() {
        AnalyticsLoggerKt.logEvent(this.tracker, "Profile Banner Click", null);
    }

    @Override
    public final void trackEditAvatarClick(AnalyticsAvatarChoiceParam param) {
        // Uses the pair-array overload instead of a map. Its one ParamChoice entry carries the
        // choice's value field.
        Pair[] pairs = {TuplesKt.to("ParamChoice", param.value)};
        AnalyticsLoggerKt.logEventPairs(this.tracker, "Profile EditAvatar Click", pairs);
    }

    @Override
    public final void trackEducationClick() {
        AnalyticsLoggerKt.logEvent(this.tracker, "Profile Education Click", null);
    }

    @Override
    public final void trackExitClick() {
        AnalyticsLoggerKt.logEvent(this.tracker, "Profile Exit Click", null);
    }

    @Override
    public final void trackFavoritesClick() {
        AnalyticsLoggerKt.logEvent(this.tracker, "Profile Favorites Click", null);
    }

    @Override
    public final void trackNotificationClick() {
        AnalyticsLoggerKt.logEvent(this.tracker, "Profile Notification Click", null);
    }

    @Override
    public final void trackNotificationPriceClick() {
        AnalyticsLoggerKt.logEvent(this.tracker, "Profile NotificationPrice Click", null);
    }

    @Override
    public final void trackQualStatusClick() {
        AnalyticsLoggerKt.logEvent(this.tracker, "Profile QualStatus Click", null);
    }

    @Override
    public final void trackSettingsClick() {
        AnalyticsLoggerKt.logEvent(this.tracker, "Profile Settings Click", null);
    }

    @Override
    public final void trackBannerShow() {
        AnalyticsLoggerKt.logEvent(this.tracker, "Profile Banner Show", null);
    }

    @Override
    public final void trackShow() {
        AnalyticsLoggerKt.logEvent(this.tracker, "Profile Show", null);
    }

    @Override
    public final void trackTariffClick(String str) {
        // Null, empty or whitespace-only tariff names fall to the fixed fallback label below, so
        // the Tariff key is always sent. Example: "  " is reported as that label, while "Pro" is
        // reported as Pro.
        if (str == null || StringsKt.isBlank(str)) {
            str = null;
        }
        if (str == null) {
            str = "Нет тарифа";
        }
        Map mapOf = MapsKt.mapOf(TuplesKt.to("Tariff", str));
        AnalyticsLoggerKt.logEvent(this.tracker, "Profile Tariff Click", mapOf);
    }

    @Override
    public final void trackTestUnqualClick() {
        AnalyticsLoggerKt.logEvent(this.tracker, "Profile TestUnqual Click", null);
    }

    @Override
    public final void trackThemeClick() {
        AnalyticsLoggerKt.logEvent(this.tracker, "Profile Theme Click", null);
    }

    @Override
    public final void trackThemeSelectClick(AnalyticsThemeState param) {
        // Reports the chosen theme by its value field under the Theme key. The param must not be
        // null, because its field is read directly.
        Map mapOf = MapsKt.mapOf(TuplesKt.to("Theme", param.value));
        AnalyticsLoggerKt.logEvent(this.tracker, "Profile Theme Select Click", mapOf);
    }
}
