/*
 * Holds the full state of one screen: toolbar, filter and paging state, content cells,
 * bottom-sheet cells keyed by string, an optional ScreenAction event, an optional error, an
 * optional empty view and optional analytics data.
 */
package app.raldanex.state

import app.cells.Cell
import analytics.events.ScreenAnalyticsData
import app.views2.EmptyViewData
import inv.feature.raldanex.presentation.FilterState
import inv.feature.raldanex.presentation.ScreenAction

data class RaldaNexScreenState(
    val isLoading: Boolean,
    val toolbarState: ToolbarState,
    val filterState: FilterState,
    val contentCells: List<Cell>,
    val bottomSheetCells: Map<String, Cell>,
    val event: ScreenAction?,
    val errorEvent: ErrorEvent?,
    val pagingState: PagingState,
    val emptyViewState: EmptyViewData?,
    val screenAnalyticsData: ScreenAnalyticsData?,
) {
    companion object {
        /**
         * Starting state: loading, with toolbar, filter and paging at their no-argument defaults,
         * no cells, no event or error, and no empty view or analytics data.
         */
        val DEFAULT = RaldaNexScreenState(
            isLoading = true,
            toolbarState = ToolbarState(),
            filterState = FilterState(),
            contentCells = emptyList(),
            bottomSheetCells = emptyMap(),
            event = null,
            errorEvent = null,
            pagingState = PagingState(),
            emptyViewState = null,
            screenAnalyticsData = null,
        )
    }
}
