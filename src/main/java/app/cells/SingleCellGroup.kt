package app.cells

import inv.requkler.cell.CellContainer

/**
 * A group with one place for a cell: a composite section's frame or its content. Setting another
 * cell takes the old one's items out of the parent's list and puts the new one's in.
 */
open class SingleCellGroup : CellContainer() {

    /** The cell in the group, or null while it has none. */
    var first: Cell? = null
        private set

    override val childCount: Int
        get() = if (first == null) 0 else 1

    override fun getChild(index: Int): Cell {
        val cell = first
        if (index != 0 || cell == null) throw IndexOutOfBoundsException("Wanted child at $index but there are $childCount")
        return cell
    }

    fun setCell(cell: Cell) {
        if (first === cell) return
        clear()
        first = cell
        cell.attach(this)
        if (!cell.hidden && cell.getCount() > 0) parent?.onItemRangeInserted(this, getChildOffset(cell), cell.getCount())
    }

    /** Takes the cell out of the group, its items out of the parent's list. */
    override fun clear() {
        val old = first ?: return
        val count = if (old.hidden) 0 else old.getCount()
        val at = getChildOffset(old)
        old.detach()
        first = null
        if (count > 0) parent?.onItemRangeRemoved(this, at, count)
    }
}
