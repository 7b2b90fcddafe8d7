package cellgroups

import app.cells.Cell
import app.cells.HeaderedItemList

/** Builds cell groups out of cells and other groups. */
object CellGroups {
    /** Appends [cell] after the group's content. */
    @JvmStatic
    fun add(group: HeaderedItemList, cell: Cell) = group.addAll(listOf(cell))
}
