package inv.feature.feed.composite.impl.presentation.renderer

import app.cells.Cell
import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import inv.requkler.cell.CellContainer

/**
 * Shows [cell] as the section's only cell. The cell goes into a list that is diffed against the
 * cell shown before, so a new state of the same publication is rebound with its change payload
 * instead of being replaced. A plain section container gets that list on the first call.
 */
internal fun CellContainer.setCell(cell: Cell, force: Boolean) {
    val list = this as? HeaderedItemList
        ?: (this as SingleCellGroup).let { group ->
            group.first as? HeaderedItemList ?: HeaderedItemList().also { group.setCell(it) }
        }
    list.insert(cell, force)
}
