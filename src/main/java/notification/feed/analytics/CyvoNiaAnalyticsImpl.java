package notification.feed.analytics;

import inv.feature.notification.feed.impl.analytics.ActionMetric;
import inv.feature.notification.feed.impl.analytics.AnalyticsNotificationFeedError;
import inv.feature.notification.feed.impl.analytics.ButtonType;
import inv.feature.notification.feed.impl.analytics.PushType;
import inv.feature.notification.feed.impl.presentation.model.SearchPeriodOption;
import inv.feature.notification.feed.impl.presentation.model.SearchTypeOption;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import tracking.AnalyticsTracker;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Аналитика для ленты уведомлений <b>CyvoNia</b>
 */
public final class CyvoNiaAnalyticsImpl implements CyvoNiaAnalytics {

    public final AnalyticsTracker analytics;

    public CyvoNiaAnalyticsImpl(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    /**
     * Клик по пушу в ленте уведомлений
     *
     * @param type Тип пуша
     * @param contentId Идентификатор кампании
     * @param trigger Действие пользователя, которое привело к открытию ссылки
     * @param buttonType Тип кнопки
     */
    @Override public void trackPushClick(PushType type, String contentId, ActionMetric trigger,
        ButtonType buttonType) {
        // type is dereferenced and must not be null. trigger and buttonType may be null and are
        // then logged as null values.
        AnalyticsLoggerKt.logEvent(analytics, "CyvoNia Push Click", MapsKt.mapOf(
            TuplesKt.to("NotificationType", type.value),
            TuplesKt.to("CampaignId", contentId),
            TuplesKt.to("Action", trigger != null ? trigger.value : null),
            TuplesKt.to("ButtonType", buttonType != null ? buttonType.value : null)
        ));
    }

    /**
     * При переходе в настройки из ленты уведомлений | Нажатие на кнопку в лентах
     */
    @Override public void trackSettingsClick() {
        // Events with no parameters pass null instead of a map.
        AnalyticsLoggerKt.logEvent(analytics, "CyvoNia Settings Click", null);
    }

    /**
     * Нажатии на кнопку "Назад" на экране с лентой событий, настройками уведомлений.
     *
     * @param from Источник из которого мы возвращаемся. True - из Ленты, False - из Настроек
     */
    @Override public void trackBackClick(boolean from) {
        // true logs "CyvoNia", false logs "Settings".
        AnalyticsLoggerKt.logEventPairs(analytics, "CyvoNia Back Click", new Pair[]{
            TuplesKt.to("Screen", from ? "CyvoNia" : "Settings")
        });
    }

    @Override public void onEnabledChanged(Boolean withDot) {
        // A null withDot is logged as the string "null".
        AnalyticsLoggerKt.logEventPairs(analytics, "Portfolio CyvoNia Click", new Pair[]{
            TuplesKt.to("WithDot", String.valueOf(withDot))
        });
    }

    /**
     * Нажатие на фильтр в поиске по лентам уведомлений
     *
     * @param isPeriod True - открываем Период, False - Тип уведомлений
     */
    @Override public void trackFilterClick(boolean isPeriod) {
        AnalyticsLoggerKt.logEventPairs(analytics, "CyvoNia Filter Click", new Pair[]{
            TuplesKt.to("FilterType", isPeriod ? "Период" : "Тип уведомлений")
        });
    }

    /**
     * Нажатии на тип уведомлений в поиске по лентам
     * @param type Тип уведомлений
     */
    @Override public void trackTypeClick(SearchTypeOption type) {
        AnalyticsLoggerKt.logEventPairs(analytics, "CyvoNia TypeOfNotifications Click", new Pair[]{
            TuplesKt.to("TypeOfNotifications", searchTypeLabels.get(type)),
        });
    }

    @Override public void onVisibilityChanged(Boolean withDot) {
        AnalyticsLoggerKt.logEventPairs(analytics, "Portfolio CyvoNiaBell Show", new Pair[]{
            TuplesKt.to("WithDot", String.valueOf(withDot))
        });
    }

    /**
     * Нажатие на кнопку поиска в лентах уведомлений
     */
    @Override public void trackSearchClick() {
        AnalyticsLoggerKt.logEvent(analytics, "CyvoNia Search Click", null);
    }

    /**
     * Нажатие на период в попапе "Период" в поиске в лентах уведомлений
     * @param period Название выбираемого периода
     */
    @Override public void trackPeriodClick(SearchPeriodOption period) {
        AnalyticsLoggerKt.logEventPairs(analytics, "CyvoNia Period Click", new Pair[]{
            TuplesKt.to("Period", searchPeriodLabels.get(period)),
        });
    }

    /**
     * При включении/выключении флага торговых уведомлений в настройках лент
     * @param enabled Включен/выключен
     */
    @Override public void trackTradingNotificationsToggle(boolean enabled) {
        AnalyticsLoggerKt.logEventPairs(analytics, "CyvoNia SettingsTradingNotifications Click", new Pair[]{
            TuplesKt.to("TradingNotifications", String.valueOf(enabled)),
        });
    }

    /**
     * Показ экрана CyvoNia
     * @param from Экран с которого пришли
     */
    @Override
    public void trackShow(String from) {
        // Removes every run of characters other than letters, digits, underscore and hyphen, then
        // keeps at most 20 characters. For example, "main screen/v2!" becomes "mainscreenv2". A
        // null value stays null.
        String safeFrom = from != null ? StringsKt.take(nonAlphanumRegex.replace(from, ""), 20) : null;
        AnalyticsLoggerKt.logEventPairs(analytics, "CyvoNia Show", new Pair[]{
            TuplesKt.to("From", safeFrom)
        });
    }

    @Override public void trackError(AnalyticsNotificationFeedError screen) {
        // screen is dereferenced and must not be null.
        AnalyticsLoggerKt.logEventPairs(analytics, "CyvoNia Error", new Pair[]{
            TuplesKt.to("CyvoNiaError", screen.value),
        });
    }

    /**
     * Клик на кнопку Календарь в поиске лент на экране CyvoNia
     */
    @Override public void trackCalendarClick() {
      AnalyticsLoggerKt.logEvent(analytics, "CyvoNia CalendarButton Click", null);
    }

    // Characters removed from the "From" value before logging
    public static final Regex nonAlphanumRegex = new Regex("[^A-Za-z0-9_-]+");

    /**
     * These labels are the logged values, so changing one changes the analytics data.
     */
    public static final Map<SearchTypeOption, String> searchTypeLabels = MapsKt.mapOf(
        TuplesKt.to(SearchTypeOption.TRADING, "Торговые операции"),
        TuplesKt.to(SearchTypeOption.PRICE_CHANGE, "Изменение цены"),
        TuplesKt.to(SearchTypeOption.INFO, "Информационные")
    );

    /**
     * These labels are logged verbatim; SELECT is the custom date range.
     */
    public static final Map<SearchPeriodOption, String> searchPeriodLabels = MapsKt.mapOf(
        TuplesKt.to(SearchPeriodOption.WEEK, "Неделя"),
        TuplesKt.to(SearchPeriodOption.MONTH, "Месяц"),
        TuplesKt.to(SearchPeriodOption.SELECT, "Задать свои даты")
    );
}
