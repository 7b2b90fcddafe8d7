package inv.requkler.cell

import app.carousel.CarouselEventHandler
import app.cells.BindableItem
import app.cells.Cell
import app.cells.ItemClickListener
import android.view.View

/**
 * A cell made of child cells, whose items it shows one child after another, leaving out hidden
 * children. The children report their changes here with positions counted within the child; the
 * container passes them on to its own parent with its offset of that child added.
 */
abstract class CellContainer : Cell(), CarouselEventHandler {

    /** The parent this container is attached to, or null when it is not attached. */
    var parent: CarouselEventHandler? = null
        private set

    /** Gets the clicks of this container's items; null passes them on to the parent. */
    var listener: ItemClickListener? = null

    abstract val childCount: Int

    abstract fun getChild(index: Int): Cell

    private fun visibleChildren(): Sequence<Cell> =
        (0 until childCount).asSequence().map { getChild(it) }.filter { !it.hidden }

    override fun getSize(): Int = visibleChildren().sumOf { it.getCount() }

    override fun getItems(): Sequence<BindableItem<*>> = visibleChildren().flatMap { it.getItems() }

    override fun indexOf(item: BindableItem<*>): Int {
        var offset = 0
        for (child in visibleChildren()) {
            val index = child.indexOf(item)
            if (index >= 0) return offset + index
            offset += child.getCount()
        }
        return -1
    }

    override fun getItem(position: Int): BindableItem<*> {
        var offset = 0
        for (child in visibleChildren()) {
            val count = child.getCount()
            if (position < offset + count) return child.getItem(position - offset)
            offset += count
        }
        throw IndexOutOfBoundsException("Wanted item at $position but there are only $offset")
    }

    /** Position of the first item of [child] among this container's items. */
    fun getOffset(child: Cell): Int {
        var offset = 0
        for (other in visibleChildren()) {
            if (other === child) return offset
            offset += other.getCount()
        }
        return offset
    }

    /** Whether this container is attached to a parent that gets its changes. */
    fun isAttached(): Boolean = parent != null

    /**
     * Tells the parent that [count] items from [position] of [group] (this container, with
     * positions counted among its items) were inserted.
     */
    fun notifyRangeInserted(group: Cell, position: Int, count: Int) {
        parent?.onItemRangeInserted(group, position, count)
    }

    /**
     * Tells the parent that the [count] items that stood from [position] of [group] left it: the
     * list swapped, cleared or hid them, and what replaces them is reported as inserted.
     */
    fun notifyRangeChanged(group: Cell, position: Int, count: Int) {
        parent?.onItemRangeRemoved(group, position, count)
    }

    override fun attach(listener: CarouselEventHandler) {
        parent = listener
    }

    override fun detach() {
        parent = null
    }

    override fun onInvalidated() {
        parent?.onInvalidated()
    }

    override fun onItemRangeChanged(child: Cell, position: Int, count: Int) {
        parent?.onItemRangeChanged(this, getOffset(child) + position, count)
    }

    override fun onItemRangeInserted(child: Cell, position: Int, count: Int) {
        parent?.onItemRangeInserted(this, getOffset(child) + position, count)
    }

    override fun onItemRangeRemoved(child: Cell, position: Int, count: Int) {
        parent?.onItemRangeRemoved(this, getOffset(child) + position, count)
    }

    override fun onItemRangeChangedWithPayload(child: Cell, position: Int, count: Int, payload: Any?) {
        parent?.onItemRangeChangedWithPayload(this, getOffset(child) + position, count, payload)
    }

    override fun onItemMoved(child: Cell, position: Int, count: Int) {
        val offset = getOffset(child)
        parent?.onItemMoved(this, offset + position, offset + count)
    }

    override fun onCellEvent(item: BindableItem<*>, event: String, payloads: List<Any?>) {
        // A click goes to this container's listener when it has one, and then no further.
        val listener = listener
        if (listener != null && event == "LEGACY_CLICK") {
            listener.onItemClick(item, payloads[0] as View, payloads.getOrNull(1))
            return
        }
        parent?.onCellEvent(item, event, payloads)
    }
}
