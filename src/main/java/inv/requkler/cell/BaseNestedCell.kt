package inv.requkler.cell

import android.view.View
import app.carousel.CarouselEventHandler
import app.cells.BindableItem
import app.cells.Cell
import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import app.cells.ItemClickListener
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs

/**
 * Cell built from child cells. Child change callbacks are passed to the parent with the child's
 * offset added, as long as this cell is attached.
 */
abstract class CellContainer : Cell(), CarouselEventHandler {
    var parent: CarouselEventHandler? = null
    var listener: ItemClickListener? = null
    val decorators = ArrayList<CellActionListener>()

    abstract fun getChild(index: Int): Cell

    abstract val childCount: Int

    /**
     * Needs both a parent and a visible state.
     */
    val isAttached: Boolean
        get() = !hidden && parent != null

    /**
     * Sums getCount of every child before the match, hidden ones included. Throws for a cell that
     * is not a child, and returns 0 for this cell itself.
     */
    fun getChildOffset(child: Cell): Int {
        if (child === this) return 0

        var offset = 0

        for (i in 0 until childCount) {
            val current = getChild(i)

            if (child === current) return offset

            offset += current.getCount()
        }

        throw NoSuchElementException("$child")
    }

    /**
     * Reports [count] items inserted from [position] of [group]; a container reports its own
     * changes with itself as [group].
     */
    fun notifyRangeInserted(group: Cell, position: Int, count: Int) = onItemRangeInserted(group, position, count)

    /**
     * Reports that the [count] items that stood from [position] of [group] left it (cleared,
     * swapped or hidden); what replaces them is reported through [notifyRangeInserted].
     */
    fun notifyRangeChanged(group: Cell, position: Int, count: Int) = onItemRangeRemoved(group, position, count)

    override fun onItemRangeChanged(child: Cell, position: Int, count: Int) {
        // Changes that are detached or have a zero count are dropped.
        if (isAttached && count != 0) {
            parent?.onItemRangeChanged(this, getChildOffset(child) + position, count)
        }
    }

    override fun onItemRangeInserted(child: Cell, position: Int, count: Int) {
        if (isAttached && count != 0) {
            parent?.onItemRangeInserted(this, getChildOffset(child) + position, count)
        }
    }

    override fun onItemRangeRemoved(child: Cell, position: Int, count: Int) {
        if (isAttached && count != 0) {
            parent?.onItemRangeRemoved(this, getChildOffset(child) + position, count)
        }
    }

    override fun onInvalidated() {
        parent?.onInvalidated()
    }

    override fun onItemRangeChangedWithPayload(
        child: Cell,
        position: Int,
        count: Int,
        payload: Any?
    ) {
        if (!isAttached || count == 0) return

        parent?.onItemRangeChangedWithPayload(this, getChildOffset(child) + position, count, payload)
    }

    override fun onItemMoved(child: Cell, position: Int, count: Int) {
        // Moves check only hidden, not the parent or the count.
        if (hidden) return

        val offset = getChildOffset(child)
        parent?.onItemMoved(this, offset + position, offset + count)
    }

    // hidden children contribute no items
    override fun getItems(): Sequence<BindableItem<*>> = sequence {
        for (i in 0 until childCount) {
            val child = getChild(i)
            if (!child.hidden) yieldAll(child.getItems())
        }
    }

    override fun indexOf(item: BindableItem<*>): Int {
        var count = 0

        for (i in 0 until childCount) {
            val child = getChild(i)

            if (child.hidden) continue

            val index = child.indexOf(item)

            if (index != -1) return count + index

            count += child.getSize()
        }

        return -1
    }

    /**
     * Hidden children add nothing.
     */
    override fun getSize(): Int {
        var size = 0

        for (i in 0 until childCount) {
            val child = getChild(i)

            if (!child.hidden) size += child.getSize()
        }

        return size
    }

    /**
     * Only visible children are walked. With visible sizes 2 and 3, position 3 maps to index 1 of
     * the second child.
     */
    override fun getItem(position: Int): BindableItem<*> {
        var start = 0

        for (i in 0 until childCount) {
            val child = getChild(i)

            if (child.hidden) continue

            val end = start + child.getSize()

            if (end > position) return child.getItem(position - start)

            start = end
        }

        throw IndexOutOfBoundsException("Wanted item at $position but there are only $start items")
    }

    override fun onCellEvent(
        item: BindableItem<*>,
        event: String,
        payloads: List<Any?>
    ) {
        // The click listener comes first, then decorators. Decorators consume the event, and the
        // parent sees it only when neither handles it.
        if (listener != null && event == "LEGACY_CLICK") {
            listener?.let {
                it.onItemClick(
                    item,
                    payloads[0] as View,
                    payloads.getOrNull(1)
                )
            }
            return
        }

        if (decorators.isNotEmpty()) {
            val args = CellEventArgs(payloads)
            decorators.forEach { decorator -> decorator.onEvent(item, event, args) }
            return
        }

        parent?.onCellEvent(item, event, payloads)
    }

    fun addDecorator(decorator: CellActionListener) {
        decorators.add(decorator)
    }

    /** The list's event handler, kept as a decorator. */
    fun setListCallback(callback: CellActionListener) = addDecorator(callback)

    /** A section list's event handler, kept as a decorator. */
    fun setAction(action: CellActionListener) = addDecorator(action)

    private var reloadCallback: (() -> Unit)? = null

    /** Kept and called each time the list is attached to a parent, that is, put on screen again. */
    fun setListCallback(reload: () -> Unit) {
        reloadCallback = reload
    }

    /**
     * Takes this container's content out, as a section's binder does to hide the section. The
     * containers that hold content (SingleCellGroup, HeaderedItemList, FlatItemList, CompositeCell)
     * drop it; a container with none keeps what it has.
     */
    open fun clear() {
    }

    /**
     * Shows [cell] as this container's only content. The cell goes into a list that is diffed
     * against the cell shown before ([detectMoves] as in [SectionDiffer][app.cells.diff.SectionDiffer]),
     * so an equal cell is kept rather than rebound; a section's plain group gets that list on the
     * first call.
     */
    fun updateCell(cell: Cell, detectMoves: Boolean) {
        val list = this as? HeaderedItemList
            ?: (this as SingleCellGroup).let { group ->
                group.first as? HeaderedItemList ?: HeaderedItemList().also { group.setCell(it) }
            }
        list.insert(cell, detectMoves)
    }

    /**
     * hidden is reset, so a cell attached again starts out visible.
     */
    override fun detach() {
        parent = null
        hidden = false
    }

    override fun attach(parent: CarouselEventHandler) {
        this.parent = parent
        reloadCallback?.invoke()
    }
}
