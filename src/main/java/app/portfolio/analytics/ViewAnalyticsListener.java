package app.portfolio.analytics;

/**
 * Callbacks for view resume, refresh, click, visibility, and sort or group direction changes.
 */
public interface ViewAnalyticsListener {

    void onResumed();

    void onRefreshed();

    void onSortChanged(boolean reversed);

    void onClicked();

    void onVisibilityChanged(boolean visible);

    void onGroupChanged(boolean reversed);
}
