package celllists

import app.cells.Cell
import app.cells.HeaderedItemList
import cellgroups.CellGroups

/** Cell list helpers that the feed's section renderers call. */
object CellLists {
    object Extensions {
        /** Appends [cell] after the list's content. */
        @JvmStatic
        fun addCell(list: HeaderedItemList, cell: Cell) = CellGroups.add(list, cell)
    }
}
