/*
 * Declares the notification-feed analytics events and inherits the toggle callbacks from
 * ToggleListener. trackDeeplinkPush is the only default method. It routes through the nested
 * DeeplinkDefaults holder to trackPushClick, so implementations supply just the abstract methods.
 */
package notification.feed.analytics;

import inv.feature.notification.feed.impl.analytics.ActionMetric;
import inv.feature.notification.feed.impl.analytics.AnalyticsNotificationFeedError;
import inv.feature.notification.feed.impl.analytics.ButtonType;
import inv.feature.notification.feed.impl.analytics.PushType;
import inv.feature.notification.feed.impl.presentation.model.SearchPeriodOption;
import inv.feature.notification.feed.impl.presentation.model.SearchTypeOption;
import settings.toggle.ToggleListener;

public interface CyvoNiaAnalytics extends ToggleListener {

    void trackPushClick(PushType type, String contentId, ActionMetric trigger, ButtonType buttonType);
    /**
     * In the implementation, true means leaving the feed and false means leaving settings.
     */
    void trackBackClick(boolean from);
    void trackShow(String from);
    void trackError(AnalyticsNotificationFeedError screen);
    void trackSearchClick();
    void trackCalendarClick();
    /**
     * true selects the period filter and false selects the notification-type filter.
     */
    void trackFilterClick(boolean isPeriod);
    void trackTypeClick(SearchTypeOption type);
    void trackPeriodClick(SearchPeriodOption period);
    void trackTradingNotificationsToggle(boolean enabled);
    void trackSettingsClick();

    default void trackDeeplinkPush(PushType type) {
        DeeplinkDefaults.trackDeeplinkPush(this, type);
    }

    final class DeeplinkDefaults {
        public static void trackDeeplinkPush(CyvoNiaAnalytics analytics, PushType type) {
            // A deeplink has no campaign id or button, so both are passed as null with the
            // DEEPLINK trigger.
            analytics.trackPushClick(type, null, ActionMetric.DEEPLINK, null);
        }
    }
}
