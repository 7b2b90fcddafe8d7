/*
 * Shows a horizontal pager of accounts for one agreement type, with a page indicator and a title.
 * All the work happens in bindWithPayloads. The first bind on a pager wires up the adapter,
 * indicator, page transformer, decoration and page listener, and later binds reuse them and only
 * push the new list. The list is submitted in a posted step. Only after the adapter commits it is
 * the pager moved to activeAgreementPosition and its transform and indicator refreshed through
 * scrollToCurrentItem. Clicks and page changes reach whichever cell's callbacks were bound last.
 */
package inv.feature.nontrade.impl.presentation.cell

import accountstate.ListItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bindings.AgreementHolder
import ui.layout.MarginItemDecoration
import ui.layout.OffsetPageTransformer
import inv.feature.nontrade.impl.presentation.delegates.agreement.model.AgreementType
import listeners.AgreementPageListener
import androidx.viewbinding.ViewBindings
import ru.pellalor.nova.core.view.viewpager.indicator.PagerIndicatorAdapter
import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator
import ru.melrano.investor.R
import share.app.view.AccountAdapter
import app.cells.BindableItem
import androidx.viewbinding.ViewBinding

internal class AgreementCell(
    private val activeAgreementPosition: Int,
    private val type: AgreementType,
    private val agreementViewList: List<ListItem>,
    val handleAgreementSelected: (position: Int) -> Unit,
    private val handleMarketClick: (key: String) -> Unit,
    private val handleAddMarketClick: (key: String) -> Unit
) : BindableItem<ViewBinding>(0) {
    private val layoutId = R.layout.cell_agreement_pager

    /**
     * The payload is the new cell's list, but bindWithPayloads does not read it and rebinds from
     * its own fields.
     */
    override fun getChangePayload(other: BindableItem<*>): Any = (other as AgreementCell).agreementViewList

    override fun bindWithPayloads(binding: ViewBinding, position: Int, payloads: List<Any?>) {
        with(binding as AgreementHolder) {
            // If the pager already holds an AccountAdapter, an earlier bind has set it up. Then
            // only the list, the position and the title are refreshed, and listeners are not added
            // twice. The pager's tag names the cell bound last, which the listeners report to.
            var accountsAdapter = pager.adapter as? AccountAdapter
            val context = rootView.context
            pager.setTag(R.id.accounts_pager, this@AgreementCell)
            if (accountsAdapter == null) {
                // The adapter can outlive this cell, so its callbacks find the cell through the
                // pager tag when clicked instead of capturing this cell.
                accountsAdapter = AccountAdapter(
                    { account -> (pager.getTag(R.id.accounts_pager) as AgreementCell).handleMarketClick(account.key) },
                    { key -> (pager.getTag(R.id.accounts_pager) as AgreementCell).handleAddMarketClick(key) }
                )
                pager.offscreenPageLimit = 1
                indicator.setCustomViewPagerAdapter(PagerIndicatorAdapter(pager))
                pager.setPageTransformer(OffsetPageTransformer(context))
                pager.addItemDecoration(MarginItemDecoration(context))
                pager.adapter = accountsAdapter
                pager.registerOnPageChangeCallback(AgreementPageListener(this, this@AgreementCell))
            }
            titleView.setText(
                if (type == AgreementType.RECIPIENT) R.string.credit_account else R.string.debit_account
            )
            // RECIPIENT gets the credit title and every other type gets the debit one. TOP_UP
            // hides the title, so its debit text is never seen.
            titleView.visibility = if (type == AgreementType.TOP_UP) View.GONE else View.VISIBLE

            rootView.visibility = if (agreementViewList.isEmpty()) View.GONE else View.VISIBLE
            rootView.post {
                // The position is set only in the commit callback, because before that the adapter
                // still holds the old list and its item count.
                accountsAdapter.submitList(agreementViewList) {
                    pager.post {
                        pager.setCurrentItem(activeAgreementPosition, false)
                        scrollToCurrentItem(this)
                    }
                }
            }
        }
    }

    fun scrollToCurrentItem(holder: AgreementHolder) {
        with(holder) {
            // Child 0 of a ViewPager2 is its internal RecyclerView. The current page's view is
            // null if it is not laid out yet, and then no transform is requested.
            val v = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
            v?.post {
                pager.requestTransform()
            }
            indicator.inflateLastIndicator()
        }
    }

    override fun createBinding(view: View): ViewBinding {
        // id of the last looked-up view, reported if that view is missing
        var id = R.id.accounts_indicator
        val indicator = ViewBindings.findChildViewById<StretchPageIndicator>(view, R.id.accounts_indicator)
        if (indicator != null) {
            id = R.id.accounts_pager
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.accounts_pager)
            if (pager != null) {
                id = R.id.debit_account_title
                val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.debit_account_title)
                if (titleView != null) {
                    return AgreementHolder(view as LinearLayout, indicator, pager, titleView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Two cells count as the same item when both have the same class and the same type. A new list
     * or position for that type is a change to this item, not a new item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (AgreementCell::class.java != other.javaClass) {
            return false
        }
        return (other as AgreementCell).type == type
    }

    /**
     * Everything is bound in bindWithPayloads, so this variant does nothing.
     */
    override fun bind2(binding: ViewBinding, position: Int) = Unit

    override fun getLayoutRes(): Int = layoutId
}
