/*
 * Callback for a stock-type quick filter selection, named for analytics.
 */
package app.analytics.events;

public interface QuickFilterListener {
    void onStockTypeSelected(String analyticsName);
}
