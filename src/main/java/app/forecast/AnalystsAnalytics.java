/*
 * The show event takes boxed Integer counts, so any of them may be null. trackError pairs a
 * numeric error type with the isin only.
 */
package app.forecast;

/**
 * Analytics events of the forecast screen.
 */
public interface AnalystsAnalytics {
    void trackForecastShow(String isin, String ticker, Integer consensusRecommendation, Integer recBuyQuantity, Integer recHoldQuantity, Integer recSellQuantity);

    void trackAboutClick(String isin, String ticker);

    void trackError(int errorType, String isin);

    void trackDisclaimerClick();

    void trackBackClick(String isin, String ticker);
}
