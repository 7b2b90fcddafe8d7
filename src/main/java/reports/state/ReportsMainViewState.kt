package reports.state

import app.cells.Cell
import inv.feature.corpactionsreports.impl.presentation.main.filters.cell.ReportsHeaderFilterListCell

/**
 * Состояние с отчетами на основной вкладке.
 *
 * @property reports список с отчетами.
 * @property historyHeader - шапка истории.
 */
internal data class ReportsMainViewState(
    val reports: List<Cell>,
    val historyHeader: ReportsHeaderFilterListCell,
)
