/*
 * Shows a row of currencies as a nested horizontal list. It builds one CurrencyItemCell per
 * currency, and only the final one is flagged as last. Each created holder gets its own fresh
 * adapter with a click decorator in onHolderCreated. The item cells are pushed into whatever
 * adapter the RecyclerView holds in bindWithPayloads, and bind2 sets nothing. getChangePayload
 * returns the same string for any other item.
 */
package inv.feature.market.main.composite.presentation.cell.currency

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import bindings.CurrencyCellBinding
import app.cells.BindableItem
import app.cells.BindableItem.HolderRef
import app.cells.CellViewHolder
import kotlin.lazy as LazyValue
import app.events7.ClickEventHandler
import app.cms.IndexCurrencyVO
import views.ViewFinder

import inv.requkler.RequklerAdapter

import ru.melrano.investor.R

class CurrencyCell(val currencies: List<IndexCurrencyVO>) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.currency_cell

    /**
     * The last flag is true only at the final index; with three currencies, only the cell at index
     * 2 gets true.
     */
    private val cells = currencies.mapIndexed { index, currency ->
        CurrencyItemCell(currency, index == currencies.lastIndex)
    }

    /**
     * An adapter created on first use; each holder gets its own adapter in onHolderCreated.
     */
    private val adapter by LazyValue {
        RequklerAdapter()
    }

    override fun createBinding(root: View): ViewBinding = CurrencyCellBinding(root as RecyclerView, root)

    override fun onHolderCreated(
        holderRef: HolderRef,
        cellHolder: CellViewHolder<ViewBinding>,
        viewBinding: ViewBinding
    ) {
        val binding = viewBinding as CurrencyCellBinding
        // A new adapter per holder keeps separate holders from sharing one adapter and its item
        // list.
        val holderAdapter = RequklerAdapter()
        binding.recycler.swapAdapter(holderAdapter, true)
        holderAdapter.addDecorator(ClickEventHandler(holderRef, 2))
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as CurrencyCellBinding
    }

    override fun bindWithPayloads(
        viewBinding: ViewBinding,
        position: Int,
        payloads: List<Any?>
    ) {
        val binding = viewBinding as CurrencyCellBinding
        (binding.recycler.adapter as RequklerAdapter).updateSections(cells, true)
    }

    override fun getChangePayload(other: BindableItem<*>): Any = "UPDATE_ACTION"

}
