package app.portfolio.analytics;

/**
 * Callbacks with source text for subtitle changes, text clicks and link clicks.
 */
public interface TextAnalyticsListener {

    void onSubtitleChanged(String src);

    void onTextClicked(String src);

    void onLinkClicked(String src, boolean byCommand);
}
