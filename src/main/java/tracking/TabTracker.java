package tracking;

/**
 * Reports the taps on the bottom bar's tabs and the showing of the connection alert. The app binds
 * it to analytics.tracking.AnalyticsTabTracker.
 */
public interface TabTracker {
    void trackPreLoginAuthTabClick();

    void trackMarketTabClick();

    void trackNewsTabNoClientClick();

    void trackHelpTabClick();

    void trackMarketTabNoClientClick();

    void trackProfileTabClick();

    void trackConnectionAlertShow();

    void trackPortfolioTabClick();

    void trackNewsTabClick();
}
