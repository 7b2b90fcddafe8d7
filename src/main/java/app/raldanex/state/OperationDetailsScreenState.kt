/*
 * Holds one screen's state: a loading flag, a title, cells, bottom-sheet cells keyed by string, an
 * optional error, an optional CellsState event and the parameters the screen was opened with.
 */
package app.raldanex.state

import app.cells.Cell

data class OperationDetailsScreenState(
    val isLoading: Boolean,
    val title: String,
    val cells: List<Cell>,
    val bottomSheetCells: Map<String, Cell>,
    val errorEvent: ErrorEvent?,
    val event: CellsState?,
    val params: OperationDetailsViewModelParams
) {
    companion object {
        /**
         * Starting state: loading, no content, no error or event, and params with only an empty
         * isin.
         */
        val DEFAULT = OperationDetailsScreenState(
            isLoading = true,
            title = "",
            cells = emptyList(),
            bottomSheetCells = emptyMap(),
            errorEvent = null,
            event = null,
            params = OperationDetailsViewModelParams(
                reference = null,
                couponId = null,
                agreement = null,
                isin = ""
            )
        )
    }
}
