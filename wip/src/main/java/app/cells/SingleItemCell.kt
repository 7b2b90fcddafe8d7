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

    /**
     * Tells the parent which items left or came back; nothing happens when the state stays the
     * same.
     */
    fun setHidden(value: Boolean) {
        if (hidden == value) return
        if (value) {
            val count = getSize()
            hidden = true
            parent?.onItemRangeRemoved(this, 0, count)
        } else {
            hidden = false
            parent?.onItemRangeInserted(this, 0, getSize())
        }
    }
}
