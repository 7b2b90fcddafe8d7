/*
 * Orders report history items by order date, newest first, because the arguments are compared in
 * reverse; compareValues ranks null below any value, so null dates sort last here.
 */
package app.history.mapper;

import app.reports.model.ReportHistoryItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReverseValueComparator implements Comparator<ReportHistoryItem> {
    @Override // java.util.Comparator
    public final int compare(ReportHistoryItem reportHistoryItem, ReportHistoryItem reportHistoryItem2) {
        return ComparisonsKt.compareValues(reportHistoryItem2.getOrderDate(), reportHistoryItem.getOrderDate());
    }
}
