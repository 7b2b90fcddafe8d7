/*
 * Shows investor sectors in a RecyclerView root, one sector per chip of a QualeNoPreviewVO, each
 * with up to three priced instruments. A full bind builds the sectors and swaps in a new
 * InvestorAdapter. A payload is the new model's qualeNoList from getChangePayload. It rebuilds the
 * sectors against this cell's chips and hands them to the existing adapter. onStart calls onRetry
 * through ScrollCallback.
 */
package inv.feature.qualeno.api.presentation.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cells.BindableItem
import app.ui.holder2.DualRecyclerHolder
import inv.feature.qualeno.api.presentation.adapter.InvestorAdapter
import app.melrotia.InstrumentViewObject
import app.melrotia.InvestorViewState
import app.melrotia.QualeNoPreviewVO
import ru.melrano.investor.R
import app.scroll3.ScrollCallback

class QualeNoInvestorCell(
    val model: QualeNoPreviewVO,
    val onItemClick: (InstrumentViewObject) -> Unit,
    val onTickerClick: (String?) -> Unit,
    val onRetry: () -> Unit,
) : BindableItem<DualRecyclerHolder>(0), ScrollCallback {

    override fun getLayoutRes() = R.layout.investor_tech_ixvano

    override fun createBinding(view: View): DualRecyclerHolder {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout root itself is the RecyclerView, and it fills both holder arguments.
        val recyclerView = view as RecyclerView
        return DualRecyclerHolder(recyclerView, recyclerView)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) {
            return true
        }
        if (QualeNoInvestorCell::class.java != other.javaClass) {
            return false
        }
        other as QualeNoInvestorCell
        return model == other.model
    }

    /**
     * Cells match here when their model types are equal, whatever their lists hold.
     */
    override fun hasSameLayout(other: BindableItem<*>): Boolean {
        if (QualeNoInvestorCell::class.java != other.javaClass) {
            return false
        }
        other as QualeNoInvestorCell
        return model.type == other.model.type
    }

    override fun getChangePayload(newItem: BindableItem<*>): Any? =
        (newItem as QualeNoInvestorCell).model.qualeNoList

    override fun bind2(viewBinding: DualRecyclerHolder, position: Int) {
    }

    override fun bindWithPayloads(viewBinding: DualRecyclerHolder, position: Int, payloads: List<Any?>) {
        // With no chips, buildSectorCells returns null and the payload is ignored. If the list's
        // adapter is not an InvestorAdapter, nothing happens either.
        if (payloads.isNotEmpty()) {
            (payloads.first() as? List<*>)?.filterIsInstance<InstrumentViewObject>()?.let { payload ->
                val sectors = buildSectorCells(payload) ?: return
                (viewBinding.secondaryList.adapter as? InvestorAdapter)?.setItems(sectors)
            }
        } else {
            // swapAdapter gets false, so existing item views are not removed and recycled before
            // the new adapter takes over.
            buildSectorCells(model.qualeNoList)?.let { sectors ->
                viewBinding.secondaryList.swapAdapter(InvestorAdapter(sectors, onItemClick, onTickerClick), false)
            }
        }
    }

    // One sector per chip: its first three priced instruments and the count beyond them.
    fun buildSectorCells(items: List<InstrumentViewObject>): ArrayList<InvestorViewState>? =
        model.chips?.mapTo(ArrayList()) { chip ->
            val sectorItems = items.filter { it.filteringType == chip.type }
                .filterIsInstance<InstrumentViewObject.InstrumentWithPriceCollectionVO>()
            // Instruments that match the chip type but are not priced are dropped before counting.
            // For example, five priced matches give three instruments and moreInstrumentCount 2,
            // while two give both instruments and -1.
            InvestorViewState(
                title = chip.title,
                filteringType = chip.type,
                moreInstrumentCount = sectorItems.size - 3,
                instruments = sectorItems.take(3)
            )
        }

    override fun onStart() {
        onRetry()
    }

    override fun onStop() {
    }
}
