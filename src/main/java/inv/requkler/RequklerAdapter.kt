/*
 * Flattens an ordered list of Cell sections into one RecyclerView list, where an adapter position
 * is found by walking every section's items in order. Each section is attached with this adapter
 * as its CarouselEventHandler, so a change a section reports in its own positions is shifted by
 * that section's offset (the summed sizes of the sections before it) before RecyclerView is
 * notified. View holders are built from the item remembered by the preceding getItemViewType call,
 * binding happens only in the payload overload, and both steps are timed with Firebase Performance
 * traces. Cell events go to the click listener for legacy clicks and otherwise to every decorator.
 */
package inv.requkler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselEventHandler
import app.cells.BindableItem
import app.cells.Cell
import app.cells.CellViewHolder
import app.cells.ItemClickListener
import app.cells.diff.SectionDiffer
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import androidx.viewbinding.ViewBinding
import com.google.firebase.perf.FirebasePerformance
import androidx.activity.t_2

class RequklerAdapter() : RecyclerView.Adapter<CellViewHolder<*>>(), CarouselEventHandler {
    // item found by the last getItemViewType call, used to create its view holder
    var boundCell: BindableItem<*>? = null
    /**
     * Receives only LEGACY_CLICK events, from onCellEvent.
     */
    var clickListener: ItemClickListener? = null
    /**
     * List order is position order: the items of sections[0] come first, then those of
     * sections[1], and so on.
     */
    val sections = ArrayList<Cell>()
    val decorators = ArrayList<CellActionListener>()
    val tracer: FirebasePerformance = FirebasePerformance.getInstance()

    /**
     * Sections passed here are attached and counted like any later addSections call.
     */
    constructor(vararg sections: Cell) : this() {
        addSections(sections.asList())
    }

    override fun getItemId(position: Int): Long {
        // Throws for a position past the end, since getItemAt returns null there.
        return getItemAt(position)!!.stableId
    }

    /**
     * The view type is the item's layout resource. onCreateViewHolder relies on this call having
     * just been made for the position being created, because it reads the item from boundCell.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItemAt(position)
        // Stored before the null check, so an invalid position leaves boundCell null as well as
        // throwing.
        boundCell = item
        if (item == null) {
            throw IllegalArgumentException("Invalid position $position")
        }
        return item.getLayoutRes()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder<*> {
        // If two item classes share a layout, the check passes for either, and the holder is set
        // up by whichever item was asked for last.
        val item = boundCell as BindableItem<ViewBinding>
        // assert that that's the viewType we were just asked for
        check(item.getLayoutRes() == viewType)

        val trace = tracer.newTrace("req_create")
        // The trace is stopped in finally, so a failing inflation or hook still ends it.
        trace.start()
        return try {
            trace.putAttribute("cell", item::class.java.simpleName)
            val binding = item.createBinding(
                LayoutInflater.from(parent.context).inflate(item.getLayoutRes(), parent, false)
            )
            val holder = CellViewHolder(binding)
            // The item holds the holder before its own hooks run, and onViewRecycled clears it
            // again.
            item.holder = holder
            item.onViewAttached(binding, holder)
            item.onHolderCreated(BindableItem.HolderRef(holder), holder, binding)
            holder
        } finally {
            trace.stop()
        }
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which binds for both empty
     * and non-empty payload lists.
     */
    override fun onBindViewHolder(holder: CellViewHolder<*>, position: Int) {
        // do nothing, payload bind will take care of it
    }

    override fun onBindViewHolder(holder: CellViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        // Each bind walks the sections' items from the start; with sizes [3, 2], position 4 is
        // item 1 of the second section.
        val item = getItemAt(position)!!

        val trace = tracer.newTrace("req_bind")
        trace.start()
        try {
            trace.putAttribute("cell", item::class.java.simpleName)
            item.bindHolder(holder, position, payloads)
        } finally {
            trace.stop()
        }
    }

    override fun onViewRecycled(holder: CellViewHolder<*>) {
        val item = holder.requireCell() as BindableItem<ViewBinding>
        item.onViewRecycled(holder.binding)
        // Both links are cleared so the holder and the item can each be paired again.
        holder.cell = null
        item.holder = null
    }

    /**
     * Recomputed on every call by summing the current section sizes.
     */
    override fun getItemCount(): Int = sections.sumOf { it.getSize() }

    fun getSectionOffset(cell: Cell): Int {
        val offset = sections.indexOf(cell)

        if (offset == -1) return -1

        // With sizes [3, 0, 5], the third section's offset is 3 + 0 = 3.
        return sections.subList(0, offset).sumOf { it.getSize() }
    }

    // the list this adapter is attached to, for requestScrollTo
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /** Scrolls the attached list to the first row of [cell]; a cell that is not a section is ignored. */
    fun requestScrollTo(cell: Cell) {
        val offset = getSectionOffset(cell)
        if (offset >= 0) recyclerView?.smoothScrollToPosition(offset)
    }

    /**
     * Returns null for a position at or past the total item count.
     */
    fun getItemAt(position: Int): BindableItem<*>? {
        return sections.asSequence().flatMap(Cell::getItems).elementAtOrNull(position)
    }

    fun indexOfCell(item: BindableItem<*>): Int {
        var offset = 0

        sections.forEach { section ->
            val idx = section.indexOf(item)
            // With sizes [3, 2] and the item at index 1 of the second section, this returns 3 + 1
            // = 4.
            if (idx != -1) return offset + idx

            offset += section.getSize()
        }

        return -1
    }

    /**
     * Inserts new section
     *
     * @param section: Cell
     */
    fun addSection(section: Cell) {
        // Read before adding, so the new rows start right after the existing ones.
        val sectionOffset = getItemCount()
        section.attach(this)
        sections.add(section)
        notifyItemRangeInserted(sectionOffset, section.getSize())
    }

    /**
     * Batch add multiple sections
     *
     * @param sections: List<Cell>
     */
    fun addSections(sections: List<Cell>) {
        // this is the size of items above these sections
        val sectionOffset = getItemCount()
        // Each section's size is read, then the section is attached; the summed sizes give one
        // inserted range.
        val count = sections.sumOf {
            val size = it.getSize()
            it.attach(this)
            size
        }

        this.sections.addAll(sections)
        notifyItemRangeInserted(sectionOffset, count)
    }

    fun addDecorator(decorator: CellActionListener) {
        decorators.add(decorator)
    }

    /** Hands [listener] the first value each event carries (see BindableItem.sendEvent). */
    fun addDecorator(listener: (Any) -> Unit) {
        addDecorator(object : CellActionListener {
            override fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs) {
                // The item and the event name are dropped, and events carrying no values never
                // reach the listener.
                args.firstOrNull()?.let(listener)
            }
        })
    }

    /**
     * clear all sections
     *
     */
    fun clearSections() {
        sections.forEach { section ->
            section.detach()
        }
        // Rows from 0 to the old total are reported removed in one notification.
        val total = getItemCount()
        sections.clear()
        notifyItemRangeRemoved(0, total)
    }

    /**
     * Remove a single section
     *
     * @param section: Cell
     */
    fun removeSection(section: Cell) {
        val index = sections.indexOf(section)

        // A cell that is not one of the sections is ignored.
        if (index == -1) return

        val count = section.getSize()
        // Offset is taken before removal; with sizes [3, 4, 2], removing the third section reports
        // 2 rows removed at 7.
        val offset = sections.subList(0, index).sumOf { it.getSize() }

        section.detach()

        sections.removeAt(index)
        notifyItemRangeRemoved(offset, count)
    }

    /**
     * Remove multiple sections one by one
     *
     * @param sections: List<Cell>
     */
    fun removeSections(sections: List<Cell>) {
        // Each section is removed and notified on its own, so later offsets already reflect the
        // earlier removals.
        sections.forEach { section ->
            removeSection(section)
        }
    }

    /**
     * Replaces all sections and notifies a full data set change
     *
     * @param sections: List<Cell>
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceSections(sections: List<Cell>) {
        replaceSectionsWithoutNotify(sections)
        notifyDataSetChanged()
    }

    /**
     * Replace sections without notifying the adapter
     *
     * @param sections: List<Cell>
     */
    fun replaceSectionsWithoutNotify(sections: List<Cell>) {
        // Old sections are detached before the new ones are attached, so a section in both lists
        // ends attached again.
        this.sections.forEach { section ->
            section.detach()
        }
        this.sections.clear()

        this.sections.addAll(sections)

        sections.forEach { section ->
            section.attach(this)
        }
    }

    /**
     * Diffs the new sections against the current ones and dispatches the updates
     *
     * @param sections: List<Cell>
     */
    fun updateSections(sections: List<Cell>, detectMoves: Boolean) {
        // An empty new list removes everything, and an empty current list inserts everything,
        // without diffing.
        if (sections.isEmpty()) {
            return clearSections()
        }

        if (this.sections.isEmpty()) {
            return addSections(sections)
        }

        // The diff is taken against a copy of the old list, then the new sections are installed
        // before the updates are dispatched to this adapter.
        val result = SectionDiffer.calculate(this.sections.toList(), sections, detectMoves)

        replaceSectionsWithoutNotify(sections)
        result.dispatchUpdatesTo(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onInvalidated() {
        notifyDataSetChanged()
    }

    override fun onItemRangeChanged(child: Cell, position: Int, count: Int) {
        // Child positions are shifted by the section offset; offset 4, position 2 and count 3 mark
        // rows 6 to 8.
        notifyItemRangeChanged(getSectionOffset(child) + position, count)
    }

    override fun onItemRangeInserted(child: Cell, position: Int, count: Int) {
        notifyItemRangeInserted(getSectionOffset(child) + position, count)
    }

    override fun onItemRangeRemoved(child: Cell, position: Int, count: Int) {
        notifyItemRangeRemoved(getSectionOffset(child) + position, count)
    }

    override fun onItemRangeChangedWithPayload(
        child: Cell,
        position: Int,
        count: Int,
        payload: Any?
    ) {
        notifyItemRangeChanged(getSectionOffset(child) + position, count, payload)
    }

    override fun onItemMoved(child: Cell, position: Int, count: Int) {
        val offset = getSectionOffset(child)
        // The section offset is added to both values given by the child.
        notifyItemMoved(offset + position, offset + count)
    }

    fun getCellsInRange(range: IntRange): ArrayList<BindableItem<*>> {
        // Range 2..5 gives room for 4 items; fewer are returned if the list ends sooner.
        val size = (range.last - range.first) + 1
        val cells = ArrayList<BindableItem<*>>(size)

        // Items are taken from range.first on until the list holds size items.
        for (item in sections.asSequence().flatMap(Cell::getItems).drop(range.first)) {
            if (cells.size < size) {
                cells.add(item)
            }
        }

        return cells
    }

    override fun onCellEvent(item: BindableItem<*>, event: String, payloads: List<Any?>) {
        // Payload 0 is the clicked View and payload 1 an optional extra. This event always returns
        // here, so decorators never see it, even when no click listener is set.
        if (event == "LEGACY_CLICK") {
            clickListener?.let {
                it.onItemClick(
                    item,
                    payloads[0] as View,
                    payloads.getOrNull(1)
                )
            }
            return
        }

        if (decorators.isNotEmpty()) {
            // All decorators receive the same args object.
            val args = CellEventArgs(payloads)
            decorators.forEach { decorator -> decorator.onEvent(item, event, args) }
        }
    }
}
