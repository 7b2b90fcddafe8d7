/*
 * Pairs a display title and an optional icon resource with the filter selection they stand for.
 */
package app.reports.filter

import app.clicks2.ResourceText
import app.meltenor.reports.ReportHistoryFilterSelection

data class ReportsAppliedFilterListState(
    val title: ResourceText,
    val iconRes: Int?,
    val selection: ReportHistoryFilterSelection
)
