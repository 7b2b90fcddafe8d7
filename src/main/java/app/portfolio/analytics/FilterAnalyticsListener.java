/*
 * Callbacks for filter opening, cancelling, closing and toggle changes.
 */
package app.portfolio.analytics;

public interface FilterAnalyticsListener {

    void onOpened();
    void onCancelled();
    void onClosed();

    void onToggleChanged(boolean enabled, boolean fromList);
}
