/*
 * Bundles the app bar state with the cells, an optional ecmId and the report status.
 */
package report.history.details

import app.cells.Cell
import inv.feature.corpactionsreports.api.domain.models.ReportStatus

data class SelveRioViewState(
    val appBarData: SelveRioAppBarViewState,
    val cells: List<Cell>,
    val ecmId: String?,
    val status: ReportStatus,
)
