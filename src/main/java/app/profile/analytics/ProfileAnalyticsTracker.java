/*
 * Declares one tracking call per tap or display on the profile screens, so screens report user
 * actions without knowing how events are sent; most calls carry no data.
 */
package app.profile.analytics;

import inv.feature.profile.impl.analytics.model.AnalyticsAvatarChoiceParam;
import inv.feature.profile.impl.analytics.model.AnalyticsThemeState;

/**
 * The profile screens' analytics events; ProfileAnalytics sends each as one fixed-name event.
 */
public interface ProfileAnalyticsTracker {
    void trackAccountOptionsClick();
    void trackAuthorizationClick();
    void trackBannerClick();
    void trackBannerShow();
    /**
     * The chosen avatar option travels as the event's only parameter.
     */
    void trackEditAvatarClick(AnalyticsAvatarChoiceParam param);
    void trackEducationClick();
    void trackExitClick();
    void trackFavoritesClick();
    void trackNotificationClick();
    void trackNotificationPriceClick();
    void trackQualStatusClick();
    void trackSettingsClick();
    void trackShow();
    void trackTariffClick(String str);
    void trackTestUnqualClick();
    void trackThemeClick();
    /**
     * The selected theme state travels as the event's only parameter.
     */
    void trackThemeSelectClick(AnalyticsThemeState param);
}
