/*
 * Shows a horizontal, page-snapping carousel of accounts, with each account drawn by an
 * AccountCell through a nested CellAdapter. onHolderCreated wires the RecyclerView once per
 * holder. bind2 refills the adapter, stores the current cell on the RecyclerView as a tag and
 * scrolls to the active account. The snap listener reads that tag when it fires, so selection
 * callbacks reach whichever cell was most recently bound to the holder, not the one that created
 * it.
 */
package inv.feature.melmero.impl.presentation.cells.account

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import account.vo.AccountVO
import app.cells.BindableItem
import app.cells.CellViewHolder
import inv.requkler.CellAdapter
import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator
import ru.melrano.investor.R
import app.ui.recycler.SnapPositionListener as SnapOnScrollListener
import viewbinding.AccountListBinding
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class AccountListCell(
    val accounts: List<AccountVO>,
    private val activeAccountIndex: Int,
    private val onPlusClick: ((String) -> Unit)?,
    private val onAccountSelected: (Int) -> Unit,
    private val onDescriptionClick: (String) -> Unit
) : BindableItem<AccountListBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_order_accounts

    /**
     * Each cell owns its own adapter instance, which is why bind2 reattaches it when a reused
     * holder still points at another cell's adapter.
     */
    private val adapter = CellAdapter()

    override fun createBinding(view: View): AccountListBinding {
        // id tracks the view being checked, so the exception names the first missing one:
        // page_indicator if that is absent, otherwise recyclerView.
        var id = R.id.page_indicator
        val indicator = ViewBindings.findChildViewById<StretchPageIndicator>(view, R.id.page_indicator)
        if (indicator != null) {
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                return AccountListBinding(view as LinearLayout, indicator, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onHolderCreated(
        ref: BindableItem.HolderRef,
        cellHolder: CellViewHolder<AccountListBinding>,
        viewBinding: AccountListBinding
    ) {
        // Runs when a holder is created, so the layout manager, snap helper and scroll listener
        // are added once per holder rather than on every bind.
        with(viewBinding) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // The snap helper makes the list settle on one account per page and is also handed to
            // the scroll listener. The as? tag lookup skips the callback until bind2 has stored a
            // cell.
            PagerSnapHelper().run {
                attachToRecyclerView(recyclerView)
                // Reports the index of the account snapped into view
                recyclerView.addOnScrollListener(SnapOnScrollListener(this) { index ->
                    (recyclerView.getTag(R.id.recyclerView) as? AccountListCell)?.onAccountSelected?.invoke(index)
                })
            }
        }
    }

    override fun bind2(binding: AccountListBinding, position: Int) {
        with(binding) {
            // A fresh AccountCell list is built on every bind and handed to the adapter in a
            // single replaceSections call.
            val cells = accounts.map {
                AccountCell(it, onDescriptionClick, onPlusClick)
            }
            adapter.replaceSections(cells)
            // A reused holder may still hold the adapter of the cell that created it; this swaps
            // in this cell's adapter so the new items are shown.
            if (recyclerView.adapter !== adapter) recyclerView.adapter = adapter
            // Stored so that the scroll listener attached in onHolderCreated reports selection to
            // this cell.
            recyclerView.setTag(R.id.recyclerView, this@AccountListCell)

            pageIndicator.run {
                // The page indicator shows only for two or more accounts: one account gives GONE,
                // three give VISIBLE.
                visibility = View.VISIBLE.takeIf { cells.size > 1 } ?: View.GONE
            }

            // Posted rather than run at once, so the scroll happens after the current bind has
            // returned.
            recyclerView.post { recyclerView.scrollToPosition(activeAccountIndex) }
        }
    }

    /**
     * Returns Unit as the change payload for every new item, whatever that item holds.
     */
    override fun getChangePayload(newItem: BindableItem<*>) = Unit

    /**
     * Lists match when they have the same size and equal elements at each index; sizes 2 and 3
     * fail before any element is compared. activeAccountIndex and the callbacks are not compared.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            other === this -> true
            other.javaClass != AccountListCell::class.java -> false
            else -> (other as AccountListCell).let {
                accounts.size == it.accounts.size && accounts.indices.all { i ->
                    accounts[i] == it.accounts[i]
                }
            }
        }
    }
}
