package app.cells

import inv.requkler.cell.CellContainer

/**
 * An expandable group: a header cell that is always shown and child cells that are shown only
 * while the group is expanded ([animated]). A header that is [ParentAware] is given this group,
 * so it can read the state and [toggle] it.
 */
open class CellGroup : CellContainer() {

    private var header: Cell? = null
    private val children = ArrayList<Cell>()

    /** The cells under the header, shown while the group is expanded. */
    val tail: List<Cell>
        get() = children
    private var expanded = false
    private var hideWhenEmpty = false

    // With updateState called, a group without children shows nothing, not even its header.
    private val hiddenEmpty: Boolean
        get() = hideWhenEmpty && children.isEmpty()

    /** Whether the children are shown. Setting another value toggles the group. */
    var animated: Boolean
        get() = expanded
        set(value) {
            if (value != expanded) toggle()
        }

    override val childCount: Int
        get() = if (hiddenEmpty) 0 else (if (header == null) 0 else 1) + (if (expanded) children.size else 0)

    override fun getChild(index: Int): Cell {
        val head = header
        val childIndex = if (head == null) index else index - 1
        if (head != null && index == 0) return head
        if (childIndex < 0 || childIndex >= childCount - (if (head == null) 0 else 1)) {
            throw IndexOutOfBoundsException("Wanted child at $index but there are $childCount")
        }
        return children[childIndex]
    }

    /** From now on the group shows nothing, header included, while it has no children. */
    fun updateState() {
        val before = getSize()
        hideWhenEmpty = true
        if (before != getSize()) parent?.onInvalidated()
    }

    /** Shows the children if hidden, hides them if shown. */
    fun toggle() {
        val headerSize = visibleSize(header)
        val childrenSize = children.sumOf { visibleSize(it) }
        expanded = !expanded
        if (childrenSize == 0) return
        if (expanded) {
            notifyRangeInserted(this, headerSize, childrenSize)
        } else {
            parent?.onItemRangeRemoved(this, headerSize, childrenSize)
        }
    }

    /** Replaces the header; the old one is told to forget this group. */
    /** Empties the group: no header, no children, folded. */
    fun reset() {
        val sizeBefore = getSize()
        header?.let { (it as? ParentAware)?.refresh(); it.detach() }
        header = null
        children.forEach { it.detach() }
        children.clear()
        expanded = false
        if (sizeBefore > 0) parent?.onItemRangeRemoved(this, 0, sizeBefore)
    }

    /** Unfolds or folds the group's children (as [animated]). */
    fun setExpanded(expanded: Boolean) {
        animated = expanded
    }

    fun setHeader(cell: Cell) {
        val old = header
        if (old === cell) return
        if (old != null) {
            val count = visibleSize(old)
            (old as? ParentAware)?.refresh()
            old.detach()
            header = null
            if (count > 0 && !hiddenEmpty) parent?.onItemRangeRemoved(this, 0, count)
        }
        header = cell
        cell.attach(this)
        (cell as? ParentAware)?.setParent(this)
        val count = visibleSize(cell)
        if (count > 0 && !hiddenEmpty) notifyRangeInserted(this, 0, count)
    }

    /** Appends children after the current ones; they show at once if the group is expanded. */
    fun addAll(cells: Collection<Cell>) {
        val wasHidden = hiddenEmpty
        val start = getSize()
        var count = 0
        for (cell in cells) {
            children.add(cell)
            cell.attach(this)
            count += visibleSize(cell)
        }
        if (wasHidden && !hiddenEmpty) {
            // The header comes back with the first children.
            val size = getSize()
            if (size > 0) notifyRangeInserted(this, 0, size)
        } else if (expanded && count > 0) {
            notifyRangeInserted(this, start, count)
        }
    }

    /** Replaces the children; the change shows at once if the group is expanded. */
    fun replaceTail(cells: Collection<Cell>) {
        val start = visibleSize(header)
        val removed = children.sumOf { visibleSize(it) }
        val sizeBefore = getSize()
        children.forEach { it.detach() }
        children.clear()
        if (hiddenEmpty) {
            if (sizeBefore > 0) parent?.onItemRangeRemoved(this, 0, sizeBefore)
        } else if (expanded && removed > 0) {
            parent?.onItemRangeRemoved(this, start, removed)
        }
        addAll(cells)
    }

    /** As [replaceTail]; [animate] is kept for callers that pass it, the change is always notified. */
    fun replaceTailAnimated(cells: Collection<Cell>, animate: Boolean) {
        replaceTail(cells)
    }

    private fun visibleSize(cell: Cell?): Int =
        if (cell == null || cell.hidden) 0 else cell.getCount()
}
