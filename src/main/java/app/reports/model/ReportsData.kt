/*
 * Wraps the current report history filter selection in one holder.
 */
package app.reports.model

import app.meltenor.reports.ReportHistoryFilterSelection

data class ReportsData(
    val filtersSelection: ReportHistoryFilterSelection
)
