/*
 * Declares void callbacks for reporting user actions and failures in operation history to
 * analytics. They cover the screen's lifecycle, filtering by operation type, period and date
 * choices, and export. Each failure callback receives a HistoryAnalyticsError, and each type
 * callback receives OperationHistoryItem.Type values.
 */
package app.history.analytics;

import inv.feature.history.api.analytics.HistoryAnalyticsError;
import inv.network.entity.portfolio.OperationHistoryItem;

import java.util.List;

public interface HistoryAnalyticsListener {
    void onDateRangeSelected(String from, String to);

    void onDismissed();

    void onExportClicked();

    void onExportError(HistoryAnalyticsError error);

    void onFilterCleared();

    void onFilterOpened();

    void onLoadError(HistoryAnalyticsError error);

    /**
     * Unlike onDateRangeSelected, this callback also passes a period and a screen name alongside
     * the two dates.
     */
    void onPeriodSelected(String period, String dateFrom, String dateTo, String screenName);

    void onRetryClicked();

    void onSaveError(HistoryAnalyticsError error);

    void onScreenShown();

    void onTypeChanged(OperationHistoryItem.Type type);

    void onTypeDeselected(OperationHistoryItem.Type type);

    void onTypeRemoved(OperationHistoryItem.Type type);

    void onTypeSelected(OperationHistoryItem.Type type);

    void onTypeShown(OperationHistoryItem.Type type);

    void onTypesApplied(List<? extends OperationHistoryItem.Type> types);
}
