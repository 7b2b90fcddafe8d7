package app.settings2;

/**
 * Read-only switches for the feed and for the notification feed dot.
 */
public interface FeatureToggles {

    boolean isFeedAvailable();

    boolean isCyvoNiaDotEnabled();

}
