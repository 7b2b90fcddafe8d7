/*
 * Screen state holding the ordered list of cells to render as filters.
 */
package app.reports.filter

import app.cells.Cell

data class ReportsFilterMainViewState(
    val filters: List<Cell>
)
