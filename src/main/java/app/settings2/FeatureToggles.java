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

    /** A remote option's value, or null when none is set. */
    default String getOption(String key) {
        return null;
    }

}
