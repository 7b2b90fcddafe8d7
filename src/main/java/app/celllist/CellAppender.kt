package app.celllist

import app.cells.Cell
import app.cells.HeaderedItemList

/**
 * Appends one cell to the content of a headered list (after its header), as the list's addAll does
 * for several.
 */
object CellAppender {

    @JvmStatic
    fun add(list: HeaderedItemList, cell: Cell) {
        list.addAll(listOf(cell))
    }
}
