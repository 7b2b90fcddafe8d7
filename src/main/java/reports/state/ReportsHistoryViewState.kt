package reports.state

import app.cells.Cell

/**
 * Состояние с отчетами, история.
 *
 * @property historyList список с отчетами.
 * @property isFiltersApplied true - передаются активные фильтры,
 *                            false - передаётся признак неактивных фильтров.
 */
data class ReportsHistoryViewState(
    val historyList: List<Cell>,
    val isFiltersApplied: Boolean,
)
