/*
 * Callback set for an assets list: toggles carrying a selected flag, filter and sort steps,
 * search, selection, scrolling, refresh and empty state. Two default methods forward to abstract
 * ones, so implementers only need to supply the abstract set.
 */
package app.portfolio.analytics;

import inv.feature.portfolio.analytics.api.model.SortAssets;

public interface AssetsListListener {

    void onFavoritesToggled(boolean selected);
    void onPriceToggled(boolean selected);
    void onFilterOpened();
    void onFilterApplied();
    void onSortOpened();
    void onSortApplied();
    void onSortChanged(SortAssets prevSort, boolean changed);
    void onGroupingToggled(boolean selected);

    void onSearchCleared();
    void onSearchToggled(boolean selected);

    void onSelectionCleared();
    void onCompactToggled(boolean selected);

    void onItemToggled(int positionScreen, boolean isGroup);
    void onTotalsToggled(boolean selected);
    void onArchiveToggled(boolean selected);
    void onHiddenToggled(boolean selected);
    void onZeroBalanceToggled(boolean selected);
    void onChartToggled(boolean selected);
    void onScrolledToTop();

    void onListRefreshed();
    void onEmptyStateShown();

    /** The settings list has loaded [count] rows; the event carries whether accessibility is on. */
    default void onItemsLoaded(int count, boolean accessibilityEnabled) {
        // Forwards count as positionScreen and accessibilityEnabled as isGroup of onItemToggled.
        onItemToggled(count, accessibilityEnabled);
    }

    /** The settings list failed to load. */
    default void onLoadError() {
        // Reported the same way as a shown empty state.
        onEmptyStateShown();
    }
}
