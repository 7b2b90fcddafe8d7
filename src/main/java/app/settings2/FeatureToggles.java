package app.settings2;

/**
 * Read-only switches for the feed and for the notification feed dot.
 */
public interface FeatureToggles {

    boolean isFeedAvailable();

    boolean isCyvoNiaDotEnabled();

    /** A remote option's value, or null when none is set. */
    default String getOption(String key) {
        return null;
    }

}
