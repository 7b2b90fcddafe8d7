/*
 * Shows trade accounts as a horizontally paged carousel with a page indicator, and reports the
 * account under the selected page through onAccountSelected. createBinding sets up the pager once
 * and registers a page callback that reads the current cell from the pager's tag. bind2 sets that
 * tag on every bind, so a recycled view calls back into the cell bound last. bind2 then fills the
 * adapter with one IpoTradeAccountItemCell per account, or with a single loading card, moves to
 * selectedPosition and refreshes the indicator.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import app.cells.BindableItem
import app.binding7.StretchPageIndicatorBinding
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeAccount
import inv.requkler.CellAdapter
import listeners.PageSelectedCallback
import ui.layout.MarginItemDecoration
import ui.layout.OffsetPageTransformer
import app.result2.LoadResult
import ru.pellalor.nova.core.view.viewpager.indicator.PagerIndicatorAdapter
import ru.melrano.investor.R

class IpoTradeAccountCell(
    private val items: LoadResult<List<IpoTradeAccount>>,
    private val selectedPosition: Int,
    private val onAccountSelected: (IpoTradeAccount) -> Unit
) : BindableItem<StretchPageIndicatorBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ipo_trade_cell_account

    /**
     * Each cell owns its adapter, and bind2 attaches it to the pager before updating sections.
     */
    private val adapter = CellAdapter()

    override fun createBinding(view: View) = StretchPageIndicatorBinding.bind(view).apply {
        with(viewPager) {
            adapter = this@IpoTradeAccountCell.adapter
            offscreenPageLimit = 1
            indicator.setCustomViewPagerAdapter(PagerIndicatorAdapter(this))
            setPageTransformer(OffsetPageTransformer(view.context))
            addItemDecoration(MarginItemDecoration(view.context))
            registerOnPageChangeCallback(PageSelectedCallback { position ->
                val cell = tag as? IpoTradeAccountCell ?: return@PageSelectedCallback
                if (cell.items.isSuccess) {
                    // position indexes the same list that bind2 mapped into pages, so page 2
                    // selects the third account.
                    cell.onAccountSelected((cell.items.value as List<IpoTradeAccount>)[position])
                }
            })
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (IpoTradeAccountCell::class.java != other.javaClass) return false
        other as IpoTradeAccountCell
        if (items != other.items) return false
        if (selectedPosition != other.selectedPosition) return false
        if (onAccountSelected != other.onAccountSelected) return false
        return true
    }

    override fun bind2(binding: StretchPageIndicatorBinding, position: Int) {
        with(binding) {
            viewPager.tag = this@IpoTradeAccountCell
            // The pager may still hold the adapter of the cell that created the view, so this
            // cell's adapter is swapped in before its sections are written.
            if (viewPager.adapter !== adapter) viewPager.adapter = adapter
            // While loading, a single placeholder card is shown
            if (items.value is LoadResult.Loading) {
                adapter.updateSections(listOf(IpoTradeAccountItemCell(LoadResult(LoadResult.Loading))), true)
            }
            if (items.isSuccess) {
                adapter.updateSections(
                    (items.value as List<IpoTradeAccount>).map { item -> IpoTradeAccountItemCell(LoadResult(item)) },
                    true
                )
                // Set after the sections update so that the requested page already exists.
                viewPager.currentItem = selectedPosition
            }
            // Refreshed last so the indicator counts the pages that were just loaded.
            indicator.refresh()
        }
    }
}
