package inv.feature.portfolio.main.composite.impl.presentation.cells.velnotro

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.cells.BindableItem
import app.binding5.RecyclerBinding
import inv.requkler.RequklerAdapter as CellAdapter
import app.ui.recycler.VelnoTroEntry
import app.ui.recycler.SnapPositionListener
import app.ui.recycler.SpacingItemDecoration
import ru.melrano.investor.R

/**
 * Cell that hosts a nested RecyclerView of corporate-action entries. loadMore is handed to the
 * scroll listener together with the snap helper.
 */
public class VelnoTroListCell(
    items: List<VelnoTroEntry>,
    loadMore: Function0<Unit>,
    onLinkClick: Function1<@ParameterName(name = "ticker") String, Unit>
) : BindableItem<RecyclerBinding>(0) {
    private val items: List<VelnoTroEntry> = items

    private val onLinkClick: Function1<String, Unit> = onLinkClick

    override fun getLayoutRes(): Int = R.layout.velnotro_list_cell

    private val adapter: CellAdapter = CellAdapter()

    private val snapHelper: PagerSnapHelper = PagerSnapHelper()

    private val scrollListener: SnapPositionListener = SnapPositionListener(this.snapHelper) { loadMore() }

    public fun bindCells(binding: RecyclerBinding, payload: List<Any?>) {
        val recycler: RecyclerView = binding.root
        recycler.adapter = this.adapter
        // The view may have been set up by another cell, so its snap helper and listener are swapped
        if (recycler.onFlingListener !== this.snapHelper) {
            recycler.clearOnScrollListeners()
            recycler.onFlingListener = null
            this.snapHelper.attachToRecyclerView(recycler)
            recycler.addOnScrollListener(this.scrollListener)
        }
        // a payload carries the updated list of entries, otherwise the initial one is shown
        @Suppress("UNCHECKED_CAST")
        val entries: List<VelnoTroEntry> =
            payload.firstOrNull() as? List<VelnoTroEntry> ?: this.items
        val cells: ArrayList<VelnoTroItemCell> = ArrayList(entries.size)
        for (item in entries) {
            val onLinkClick: Function1<String, Unit> = this.onLinkClick
            val cell = VelnoTroItemCell(
                binding.root,
                item,
                onLinkClick
            )
            cells.add(cell)
        }
        // Cells are rebuilt on every bind, one per entry. An empty list yields no cells.
        this.adapter.updateSections(cells, true)
    }

    override fun bindWithPayloads(binding: RecyclerBinding, position: Int, payloads: List<Any?>) {
        this.bindCells(binding, payloads)
    }

    override fun createBinding(view: View): RecyclerBinding {
        val recycler: RecyclerView = view as RecyclerView
        val binding = RecyclerBinding(recycler)
        // The spacing decoration is set up here, once per created view, rather than in bind,
        // so rebinding never adds it twice.
        val dimensionPixelSize: Int = view.context.resources.getDimensionPixelSize(R.dimen.ds_margin_xsmall)
        recycler.addItemDecoration(SpacingItemDecoration(dimensionPixelSize))
        return binding
    }

    /**
     * The payload is the new cell's entry list, which bindWithPayloads shows in place of this
     * cell's own list.
     */
    override fun getChangePayload(item: BindableItem<*>): Any? =
        (item as? VelnoTroListCell)?.items

    override fun isSameItem(item: BindableItem<*>): Boolean {
        val cell: VelnoTroListCell = item as? VelnoTroListCell ?: return false
        // Two cells count as the same item when their entry lists are equal. The callbacks are not
        // compared.
        return this.items == cell.items
    }

    override fun onViewRecycled(binding: RecyclerBinding) {
        // The adapter is detached on unbind and set again in bindCells, so a recycled view never
        // keeps a previous cell's adapter, snap helper or scroll listener.
        binding.root.adapter = null
        binding.root.removeOnScrollListener(this.scrollListener)
        this.snapHelper.attachToRecyclerView(null)
    }

    override fun bind2(binding: RecyclerBinding, position: Int) {
        this.bindCells(binding, emptyList())
    }
}
