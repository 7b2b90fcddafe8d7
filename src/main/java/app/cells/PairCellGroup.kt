package app.cells

/**
 * A composite section's group with a head above its content: the head (the second cell, an
 * [EmptyItem] while none is set) comes first, then the content cell that [setCell] puts in.
 */
class PairCellGroup : SingleCellGroup() {

    /** The head cell, an [EmptyItem] while the group has none. */
    val head: Cell
        get() = second

    private var second: Cell = EmptyItem(false)

    /** The head cell, or null while the group has none. */
    val headOrNull: Cell?
        get() = head.takeUnless { it is EmptyItem }

    /** The second cell of the pair, the head, or null while the group has none. */
    val secondOrNull: Cell?
        get() = headOrNull

    override val childCount: Int
        get() = if (first == null) 1 else 2

    override fun getChild(index: Int): Cell = when {
        index == 0 -> head
        index == 1 && first != null -> first!!
        else -> throw IndexOutOfBoundsException("Wanted child at $index but there are $childCount")
    }

    fun setHead(cell: Cell) {
        val old = head
        if (old === cell) return
        val count = if (old.hidden) 0 else old.getCount()
        old.detach()
        cell.hidden = old.hidden
        second = cell
        cell.attach(this)
        if (count > 0) parent?.onItemRangeRemoved(this, 0, count)
        if (!cell.hidden && cell.getCount() > 0) parent?.onItemRangeInserted(this, 0, cell.getCount())
    }

    fun clearHead() {
        if (head !is EmptyItem) setHead(EmptyItem(head.hidden))
    }
}
