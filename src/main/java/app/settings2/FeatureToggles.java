package app.settings2;

/**
 * Read-only switches for the feed and for the notification feed dot.
 */
public interface FeatureToggles {

    boolean isFeedAvailable();

    boolean isCyvoNiaDotEnabled();

    /** The instrument overview's switches: off unless the toggles object reads them (the market toggles do). */
    default boolean isCurrencyBannerEnabled() {
        return false;
    }

    default boolean isEsgPrinciplesEnabled() {
        return false;
    }

    default boolean isNauforCheckEnabled() {
        return false;
    }

    default boolean isObbeBexEnabled() {
        return false;
    }

    default boolean isMiniDomEnabled() {
        return false;
    }

    default boolean isDailyStatisticsEnabled() {
        return false;
    }

    /** The bond details block's FSSP and deal switches: off unless the toggles object reads them. */
    default boolean isUserFsspContentEnabled() {
        return false;
    }

    default boolean isDealMeEnabled() {
        return false;
    }

    /** Whether a promotion's conditions open as the new sale conditions screen: off unless the toggles object reads it. */
    default boolean isNewSaleConditionsEnabled() {
        return false;
    }

    /** The selections' switches: off unless the toggles object reads them (the market toggles do). */
    default boolean isRegularSelectionEnabled() {
        return false;
    }

    default boolean isThematicSelectionEnabled() {
        return false;
    }

    /** The selections carousels' cache switches: off unless the toggles object reads them (the market toggles do). */
    default boolean regularCarouselCacheIsEnabled() {
        return false;
    }

    default boolean thematicCarouselCacheIsEnabled() {
        return false;
    }

    /** The stock list's quick filters by stock type: off unless the toggles object reads it (the market toggles do). */
    default boolean isStockTypeFilterEnabled() {
        return false;
    }

    /** Whether a regular selection's link opens through the selections' navigation: off unless the toggles object reads it (the market toggles do). */
    default boolean isRegularNavigationEnabled() {
        return false;
    }

    /** Whether that navigation opens a selection as categories rather than as one list. */
    default boolean isCategorySelection() {
        return false;
    }

    /** Whether an instrument of a regular selection opens as the category's detail rather than as the instrument screen. */
    default boolean isDetailSelection() {
        return false;
    }

    /** The thematic selection's second version: off unless the toggles object reads it (the market toggles do). */
    default boolean isThematicSelectionV2Enabled() {
        return false;
    }

    /** Whether the app runs online (not in demo mode); the selections log their load failures only then. */
    default boolean isOnline() {
        return true;
    }

    /** Whether the selections' screens send their analytics events: on unless the toggles object turns it off. */
    default boolean isAnalyticsEnabled() {
        return true;
    }

    /** A remote option's value, or null when none is set. */
    default String getOption(String key) {
        return null;
    }

}
