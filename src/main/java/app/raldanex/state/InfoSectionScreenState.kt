/*
 * Holds a screen's state: loading flag, title, cells, an optional error and an optional
 * PayoutsAction event.
 */
package app.raldanex.state

import app.cells.Cell
import inv.feature.raldanex.presentation.PayoutsAction

data class InfoSectionScreenState(
    val isLoading: Boolean,
    val title: String,
    val cells: List<Cell>,
    val errorEvent: ErrorEvent?,
    val event: PayoutsAction?,
) {
    companion object {
        /**
         * Starting state: loading, with an empty title, no cells and no error or event.
         */
        val DEFAULT = InfoSectionScreenState(
            isLoading = true,
            title = "",
            cells = emptyList(),
            errorEvent = null,
            event = null
        )
    }
}
