package app.carousel

import app.cells.BindableItem
import app.cells.Cell

/**
 * Parent of attached cells (the cells adapter or a group of cells): a child reports here which of
 * its item ranges changed, with positions counted within the child, and sends the events of its
 * items up.
 */
interface CarouselEventHandler {

    /** Everything may have changed. */
    fun onInvalidated()

    fun onItemRangeChanged(child: Cell, position: Int, count: Int)

    fun onItemRangeInserted(child: Cell, position: Int, count: Int)

    fun onItemRangeRemoved(child: Cell, position: Int, count: Int)

    fun onItemRangeChangedWithPayload(child: Cell, position: Int, count: Int, payload: Any?)

    /** The item at [position] moved to [count], both within [child]. */
    fun onItemMoved(child: Cell, position: Int, count: Int)

    /** An [event] of [item] (such as LEGACY_CLICK) with its [payloads]. */
    fun onCellEvent(item: BindableItem<*>, event: String, payloads: List<Any?>)
}
