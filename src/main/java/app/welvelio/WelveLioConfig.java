/*
 * Declares the share text and three feature toggles for the WelveLio area.
 */
package app.welvelio;

public interface WelveLioConfig {
    String getShareText();

    boolean isDeeplinkApplinkEnabled();

    boolean isInvestIdeasGqlEnabled();

    boolean isRedesignEnabled();
}
