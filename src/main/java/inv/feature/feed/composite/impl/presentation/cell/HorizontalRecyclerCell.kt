/*
 * Hosts nested cells in a RecyclerView driven by its own CellAdapter. Each bind hands the adapter
 * the cells, one listener that forwards their events through this cell's dispatchEvent, and the
 * requested item decoration. The scroll position is saved on recycle and restored on the next
 * bind.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ex.binding.RecyclerPairBinding
import cells.CompositeCell
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import app.events.click.ClickEvent
import app.ui.shared.ScrollStateStore
import inv.requkler.CellAdapter
import ru.melrano.investor.R
import app.scroll3.ScrollCallback

internal data class HorizontalRecyclerCell(
    val cells: List<CompositeCell<*>>,
    val decoration: RecyclerView.ItemDecoration?,
) : CompositeCell<RecyclerPairBinding>(0), ScrollCallback {

    /**
     * Declared in the class body, so it is not part of the data class equals or hashCode; each
     * cell instance keeps its own saved scroll state.
     */
    private val scrollHelper = ScrollStateStore()

    override fun getLayoutRes(): Int
        = R.layout.feed_composite_recycer_cell

    override fun createBinding(view: View): RecyclerPairBinding {
        val recycler = view as RecyclerView
        val vb = RecyclerPairBinding(recycler, recycler)
        recycler.adapter = CellAdapter()

        return vb
    }

    override fun getChangePayload(other: CompositeCell<*>): Any = Unit

    override fun bind2(binding: RecyclerPairBinding, position: Int) {
        val adapter = binding.secondaryList.adapter as CellAdapter
        adapter.replaceSections(cells)

        // Clearing first keeps a reused recycler from stacking one forwarding listener per bind.
        adapter.decorators.clear()
        adapter.addDecorator(object : CellActionListener {
            override fun onEvent(item: CompositeCell<*>, event: String, args: CellEventArgs) = dispatchEvent(event, args)
        })

        val recycler = binding.secondaryList

        // Only the decoration at index 0 is checked, by identity. A recycled view holding another
        // decoration loses it and gets this one if it is non-null; for example, an old decoration
        // with a null new one leaves the recycler with none.
        if (recycler.itemDecorationCount > 0 && recycler.getItemDecorationAt(0) !== decoration) {
            recycler.removeItemDecorationAt(0)
            decoration?.let { recycler.addItemDecoration(it) }

        } else if (recycler.itemDecorationCount == 0 && decoration != null) {
            recycler.addItemDecoration(decoration)
        }

        scrollHelper.restoreState(recycler)
    }

    override fun onViewRecycled(binding: RecyclerPairBinding) {
        scrollHelper.saveState(binding.secondaryList)
    }

    override fun onStart() {
        // Becoming visible is reported as a SCROLL event carrying SectionShow(0).
        dispatchEvent("SCROLL", listOf(ClickEvent.SectionShow(0)))
    }

    override fun onStop() {

    }
}
