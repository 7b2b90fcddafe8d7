/*
 * Shows a list item made of a ViewPager2 with one account card per page. bind2 gives the pager a
 * fresh adapter over the accounts and restores the page. It then registers a page callback that
 * passes each selected position to a PagerPageSelector built for this cell. The cell keeps that
 * callback so that a later bind or onViewRecycled can unregister it from the shared pager view.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.accountcard.AccountCardCellViewObject
import app.cells.BindableItem
import inv.design.components.card.DesignAccountCardView
import ru.melrano.investor.R

/**
 * The accounts to pay from, one card a page: the agreement's name, its balance and its number,
 * with a plus button that opens the top-up of that agreement. Swiping to a page picks its account.
 */
internal class AccountCell(
    val accountViewObjects: List<AccountCardCellViewObject>,
    val currentAccountIndex: Int,
    val onAccountSelected: (Int) -> Unit,
    val openIndicativeQuote: (String) -> Unit,
) : BindableItem<ViewBinding>(0) {

    /**
     * This is the callback this cell last registered. Keeping it lets a rebind or a recycle remove
     * it, so callbacks from earlier binds do not pile up on the pager.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun getLayoutRes(): Int = R.layout.ibo_participation_account_cell

    /** The layout is the pager itself. */
    override fun createBinding(view: View): ViewBinding = ViewBinding { view }

    override fun bind2(binding: ViewBinding, position: Int) {
        val pager = binding.root as ViewPager2
        pageCallback?.let { pager.unregisterOnPageChangeCallback(it) }
        // A new adapter is set on every bind, so the pages always show this cell's account list.
        pager.adapter = AccountPagesAdapter(accountViewObjects, openIndicativeQuote)
        // A page chosen earlier, kept on the pager's tag, wins over the state's index.
        pager.setCurrentItem((pager.tag as? Int) ?: currentAccountIndex, false)
        val selector = PagerPageSelector(pager, this)
        // The callback is registered only after setCurrentItem, so restoring the page is not
        // reported as a selection.
        pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = selector(position)
        }.also { pager.registerOnPageChangeCallback(it) }
    }

    override fun onViewRecycled(binding: ViewBinding) {
        pageCallback?.let { (binding.root as ViewPager2).unregisterOnPageChangeCallback(it) }
        pageCallback = null
    }

    /**
     * Equality covers the account list and the index, not the two callbacks, so cells that differ
     * only in their lambdas match.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean =
        other is AccountCell && other.accountViewObjects == accountViewObjects &&
            other.currentAccountIndex == currentAccountIndex

    private class AccountPagesAdapter(
        private val accounts: List<AccountCardCellViewObject>,
        private val openIndicativeQuote: (String) -> Unit,
    ) : RecyclerView.Adapter<AccountPagesAdapter.PageHolder>() {

        class PageHolder(val card: DesignAccountCardView) : RecyclerView.ViewHolder(card)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val card = DesignAccountCardView(parent.context)
            // ViewPager2 needs pages that fill it.
            card.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return PageHolder(card)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            // position runs from 0 to accounts.size - 1, as given by getItemCount.
            val account = accounts[position]
            with(holder.card) {
                setLeftTitle(account.agreementName)
                setSubtitle(account.balance)
                setSubtitleIsVisible(true)
                setDescription(account.agreementNumber, null)
                setDescriptionIsVisible(true)
                setPlusButtonIsVisible(true)
                // The listener captures this bind's account, and a rebound holder replaces it. The
                // plus button therefore always passes the agreement number of the card shown.
                setOnPlusButtonClickListener { openIndicativeQuote(account.agreementNumber) }
            }
        }

        override fun getItemCount(): Int = accounts.size
    }
}
