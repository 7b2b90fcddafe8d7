/*
 * Holds the report history items together with a flag for whether filters are applied.
 */
package app.reports.model

data class ReportsHistoryData(
    val historyItems: List<ReportHistoryItem>,
    val isFiltersApplied: Boolean
)
