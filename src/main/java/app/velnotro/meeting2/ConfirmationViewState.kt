/*
 * Holds the list of cells this confirmation view state renders.
 */
package app.velnotro.meeting2

import app.cells.Cell

data class ConfirmationViewState(val requklerData: List<Cell>)
