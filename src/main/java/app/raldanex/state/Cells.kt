/*
 * Pairs a list of cells with bottom-sheet cells keyed by string.
 */
package app.raldanex.state

import app.cells.Cell

data class Cells(
    val cells: List<Cell>,
    val bottomSheetCells: Map<String, Cell>
)
