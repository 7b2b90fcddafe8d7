/*
 * Shows the user's trade accounts as swipeable pages in a ViewPager2 with a page indicator, and
 * reports each account the user pages to as a "CLICK" event. The account list becomes card cells
 * once, in the init block, and all of them live in a single CellAdapter owned by this cell.
 * createBinding wires the pager's indicator, page transformer and item decoration once per
 * inflated view. bind2 then reattaches this cell's adapter, moves to currentItem and swaps the
 * page-change callback. The callback is kept in the pager's tag so that the next bind of the same
 * view can unregister it first.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import app.binding7.StretchPageIndicatorBinding
import callbacks.PageSelectedCallback
import app.cells.BindableItem
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeAccount
import inv.requkler.CellAdapter
import ui.layout.MarginItemDecoration
import ui.layout.OffsetPageTransformer
import ru.pellalor.nova.core.view.viewpager.indicator.PagerIndicatorAdapter
import ru.melrano.investor.R

internal class IpoTradeOfertaAccountCell(
    private val accounts: List<IpoTradeAccount>,
    private val currentItem: Int
) : BindableItem<StretchPageIndicatorBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.ipo_trade_cell_account

    /**
     * The adapter belongs to the cell, not the view, so a recycled view that is rebound to another
     * cell shows that cell's cards after bind2 sets the adapter again.
     */
    private val adapter = CellAdapter()
    init {
        // One card per account, in list order, so page index n is accounts[n] in the callback.
        adapter.updateSections(
            accounts.map { IpoTradeOfertaAccountCardCell(it) },
            detectMoves = true
        )
    }

    override fun createBinding(view: View): StretchPageIndicatorBinding {
        val binding = StretchPageIndicatorBinding.bind(view)
        binding.viewPager.apply {
            this.adapter = this@IpoTradeOfertaAccountCell.adapter
            // Keeps one page on each side of the current page laid out, so neighbouring cards are
            // ready to show during a swipe.
            this.offscreenPageLimit = 1

            val pagerAdapter = PagerIndicatorAdapter(this)
            binding.indicator.setCustomViewPagerAdapter(pagerAdapter)

            this.setPageTransformer(OffsetPageTransformer(view.context))
            this.addItemDecoration(MarginItemDecoration(view.context))
        }
        return binding
    }

    /**
     * Equal account lists plus an equal selected index count as the same item. A changed selection
     * alone makes the item differ.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (this::class.java != other::class.java) return false

        other as IpoTradeOfertaAccountCell

        if (accounts != other.accounts) return false
        if (currentItem != other.currentItem) return false

        return true
    }

    override fun bind2(viewBinding: StretchPageIndicatorBinding, position: Int) {
        (viewBinding.viewPager.tag as? PageSelectedCallback)?.let {
            viewBinding.viewPager.unregisterOnPageChangeCallback(it)
        }
        viewBinding.viewPager.adapter = adapter
        // For example, with accounts [A, B, C] and currentItem 1, the pager opens on B's card;
        // paging to index 2 then dispatches "CLICK" with listOf(C).
        viewBinding.viewPager.setCurrentItem(currentItem)
        // Report the account the user has swiped to
        val pageCallback = PageSelectedCallback { position ->
            dispatchEvent("CLICK", listOf(accounts[position]))
        }
        viewBinding.viewPager.tag = pageCallback
        viewBinding.viewPager.registerOnPageChangeCallback(
            pageCallback
        )
        // Redraws the indicator after the adapter and the page have been set on this bind.
        viewBinding.indicator.refresh()
    }
}
