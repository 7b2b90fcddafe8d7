package app.cells

import inv.requkler.cell.CellContainer

/**
 * Wraps one [cell] so that a screen can show or hide it as a whole: hiding takes the cell's
 * items out of the parent's list, showing puts them back.
 */
class SingleItemCell<T : Cell>(val cell: T) : CellContainer() {

    init {
        cell.attach(this)
    }

    override val childCount: Int
        get() = 1

    override fun getChild(index: Int): Cell {
        if (index != 0) throw IndexOutOfBoundsException("Wanted child at $index but there is only one")
        return cell
    }

    val isHidden: Boolean
        get() = hidden

    /** A hidden wrapper shows nothing, also to a parent that does not look at [hidden]. */
    override fun getSize(): Int = if (hidden) 0 else super.getSize()

    override fun getItems(): Sequence<BindableItem<*>> = if (hidden) emptySequence() else super.getItems()

    override fun indexOf(item: BindableItem<*>): Int = if (hidden) -1 else super.indexOf(item)

    /**
     * Tells the parent which items left or came back; nothing happens when the state stays the
     * same.
     */
    fun setHidden(value: Boolean) {
        if (hidden == value) return
        if (value) {
            val count = super.getSize()
            hidden = true
            parent?.onItemRangeRemoved(this, 0, count)
        } else {
            hidden = false
            parent?.onItemRangeInserted(this, 0, getSize())
        }
    }
}
