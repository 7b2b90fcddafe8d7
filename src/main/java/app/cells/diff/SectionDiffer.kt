package app.cells.diff

import androidx.recyclerview.widget.DiffUtil
import app.cells.Cell

/**
 * Diffs the items of two lists of sections. Two items are the same when they share a layout and
 * the new one's isSameItem says so; their contents are the same when they are equal, and a change
 * carries the new item's change payload.
 */
object SectionDiffer {

    @JvmStatic
    fun calculate(oldSections: List<Cell>, newSections: List<Cell>, detectMoves: Boolean): DiffUtil.DiffResult {
        val oldItems = oldSections.flatMap { it.getItems().toList() }
        val newItems = newSections.flatMap { it.getItems().toList() }
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = newItems.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val newItem = newItems[newItemPosition]
                val oldItem = oldItems[oldItemPosition]
                return newItem.hasSameLayout(oldItem) && newItem.isSameItem(oldItem)
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                newItems[newItemPosition] == oldItems[oldItemPosition]

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
                newItems[newItemPosition].getChangePayload(oldItems[oldItemPosition])
        }, detectMoves)
    }
}
