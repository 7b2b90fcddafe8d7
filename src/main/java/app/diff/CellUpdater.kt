package app.diff

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.activity.t_2
import app.cells.HeaderedItemList
import inv.requkler.cell.CellContainer

/**
 * Passes the updates of a diff of a list's content cells on to the list's parent. The diff counts
 * positions within the content, so the items that a [HeaderedItemList] shows before its content
 * (its header and footer slots) are added to each position.
 */
class CellUpdater(private val container: CellContainer) : ListUpdateCallback {

    private fun offset(): Int =
        if (container is HeaderedItemList) container.getSize() - t_2.sumVisibleHeights(container.tail) else 0

    override fun onInserted(position: Int, count: Int) {
        container.notifyRangeInserted(container, offset() + position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        container.notifyRangeChanged(container, offset() + position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        val offset = offset()
        container.parent?.onItemMoved(container, offset + fromPosition, offset + toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        container.parent?.onItemRangeChangedWithPayload(container, offset() + position, count, payload)
    }
}
