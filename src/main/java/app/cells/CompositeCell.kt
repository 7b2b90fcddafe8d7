package app.cells

import inv.requkler.cell.CellContainer

/**
 * A list section in two parts: [head] holds the section header and its first [HEAD_SIZE] cells,
 * always shown; [tail] holds the other cells, shown while the tail group is expanded.
 */
class CompositeCell : CellContainer() {

    val head = HeaderedItemList()
    val tail = CellGroup()

    init {
        head.attach(this)
        tail.attach(this)
    }

    override val childCount: Int
        get() = 2

    override fun getChild(index: Int): Cell = if (index == 0) head else tail

    /** The item at [position] of the whole section, the header first. */
    operator fun get(position: Int): BindableItem<*> = getItem(position)

    /** Puts the first [HEAD_SIZE] of [cells] in the head and the rest in the tail. */
    fun replaceAll(cells: List<Cell>, detectMoves: Boolean) {
        head.replaceWithDiff(cells.take(HEAD_SIZE), detectMoves)
        tail.replaceTail(cells.drop(HEAD_SIZE))
    }

    /** Removes the cells of both parts; the header stays until it is cleared on the head. */
    override fun clear() {
        head.clear()
        tail.replaceTail(emptyList())
    }

    companion object {
        const val HEAD_SIZE = 3
    }
}
