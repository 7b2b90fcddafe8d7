package app.analytics.forecast2;

public interface ForecastAboutTracker {
    void trackError(int errorType, String isin, String ticker);
    void trackShow();
    void trackBackClick();
}
