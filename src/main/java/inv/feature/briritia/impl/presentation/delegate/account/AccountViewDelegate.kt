/*
 * Drives a ViewPager2 carousel of account cards, with a stretch page indicator, from the LiveData
 * of a BaseAccountsDelegate. onViewCreated sets up the pager and then observes three streams: the
 * account list, a selected index that scrolls the pager once the adapter has items, and an
 * agreement error that rebuilds the current cards with warning text. A "select_market" fragment
 * result whose type matches this delegate's account type selects an account by market and calls
 * the dismiss listener. Both new lists and rebuilt lists reach the adapter through showAccounts.
 */
package inv.feature.briritia.impl.presentation.delegate.account

import accountstate.ActiveAccountViewState
import accountstate.InactiveAccountViewState
import accountstate.ListItem
import agreement.error.AgreementErrorModel
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.currency3.UiHelpers
import inv.coreui.extensions.dialPhone
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.briritia.api.presentation.model.SelectedAccountType
import inv.feature.briritia.impl.presentation.delegate.currency.SelectMarketData
import inv.feature.briritia.impl.presentation.navigation.AddMarketDialogScreen
import inv.feature.nontrade.impl.presentation.utils.awaitAnyItems
import kotlinx.coroutines.launch
import briritia.account.delegate.AccountPageChangeCallback
import results.FragmentResults
import ru.pellalor.nova.core.view.viewpager.indicator.PagerIndicatorAdapter
import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator
import ru.melrano.investor.R
import inv.coreui.extensions.viewLifecycleScope
import unnamed.CommonUtils2
import share.app.view.AccountAdapter
import ui.layout.MarginItemDecoration
import ui.layout.OffsetPageTransformer

class AccountViewDelegate @JvmOverloads constructor(
    fragment: BaseScopeFragment,
    private val accountType: SelectedAccountType,
    private val pager: ViewPager2,
    private val pageIndicator: StretchPageIndicator,
    internal val accountsDelegate: BaseAccountsDelegate,
    private val emptyView: View,
    private val onNoAccountsClick: (() -> Unit)? = null,
    private val onDismissListener: (() -> Unit)? = null,
    private val onItemClick: ((ActiveAccountViewState) -> Unit)?
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    /**
     * The four lambdas are, in order: an item click forwarded to the optional onItemClick, an
     * add-market dialog for the given agreement number, a dial of the number in
     * R.string.phone_sber, and UiHelpers.openStackWithRoot.
     */
    private val adapter: AccountAdapter = AccountAdapter(
        { item: ActiveAccountViewState -> onItemClick?.invoke(item) },
        { agreementNumber: String ->
            CommonUtils2.showDialog(
                CommonUtils2.findConveyRouterInParents(fragment),
                AddMarketDialogScreen(agreementNumber)
            )
        },
        { fragment.dialPhone(fragment.getString(R.string.phone_sber)) },
        { UiHelpers.openStackWithRoot(fragment) }
    )

    override fun onViewCreated(view: View) {
        FragmentResults.setResultListener(fragment, "select_market") { _, bundle ->
            val data = bundle.getParcelable<SelectMarketData>("select_market")
            // A missing parcel, or one whose type differs from accountType, is ignored.
            if (data != null && data.type == accountType) {
                val marketType = data.account.marketType
                accountsDelegate.selectAccountByMarket(marketType)
                // The market dialog has closed with a choice for this account list
                onDismissListener?.invoke()
            }
        }

        // Keeps one page on each side of the current one attached.
        pager.offscreenPageLimit = 1

        val pagerAdapter = PagerIndicatorAdapter(pager)
        pageIndicator.setCustomViewPagerAdapter(pagerAdapter)
        pager.setPageTransformer(OffsetPageTransformer(fragment.requireContext()))
        pager.addItemDecoration(MarginItemDecoration(fragment.requireContext()))
        pager.setDetachableAdapter(adapter)

        pager.registerOnPageChangeCallback(AccountPageChangeCallback(this))

        accountsDelegate.accountsViewStatesLiveData.observe(fragment) { list ->
            showAccounts(this, list)
        }

        // The scroll waits for awaitAnyItems because ViewPager2 ignores setCurrentItem while its
        // adapter is empty. Passing false jumps without animation. The !! means a null index
        // throws.
        accountsDelegate.selectedIndexLiveEvent.observe(fragment) { position ->
            viewLifecycleScope(fragment).launch {
                adapter.awaitAnyItems()
                pager.setCurrentItem(position!!, false)

                refreshCurrentPage()
            }
        }

        accountsDelegate.accountViewStateLiveEvent.observe(fragment) { errorModel: AgreementErrorModel? ->
            val items = adapter.items
            // Only cards whose title equals the error's agreementNumber get its warnText and
            // critical flag. Every other card is rebuilt with a null warning and false. With a
            // null errorModel, every card gets null and false.
            val newItems = items.map { item ->
                when {
                    item is ActiveAccountViewState -> {
                        val warnText = item.title.takeIf { it == errorModel?.agreementNumber }
                            ?.let { errorModel?.warnText }
                        val isCriticalError = item.title == errorModel?.agreementNumber && errorModel?.isCritical == true
                        ActiveAccountViewState.withWarnText(item, warnText, isCriticalError)
                    }
                    item is InactiveAccountViewState -> {
                        val warnText = item.title.takeIf { it == errorModel?.agreementNumber }
                            ?.let { errorModel?.warnText }
                        val isCriticalError =
                            item.title == errorModel?.agreementNumber && errorModel?.isCritical == true
                        // Inactive cards keep their descriptionType and titleStyle, and only the
                        // wrapped active state takes the warning.
                        InactiveAccountViewState(
                            ActiveAccountViewState.withWarnText(item.activeState, warnText, isCriticalError),
                            item.descriptionType,
                            item.titleStyle
                        )
                    }
                    else -> item
                }
            }
            showAccounts(this, newItems)
        }
    }

    private fun showAccounts(
        delegate: AccountViewDelegate,
        list: List<ListItem>
    ) {
        // The view is visible when the list has at least one item and gone when it is empty.
        delegate.emptyView.isVisible = list.isNotEmpty()

        // submitList is posted to the view's queue, so the adapter gets the list after the current
        // observer callback returns, not inside it.
        delegate.emptyView.post {
            delegate.adapter.submitList(list)
        }
    }

    fun refreshCurrentPage() {
        // Does nothing unless the accounts delegate reports consolidated.
        if (!accountsDelegate.consolidated) {
            return
        }

        // The cast assumes ViewPager2's first child is its internal RecyclerView. If the current
        // page has no holder yet, no transform is requested, but the indicator still refreshes.
        val recyclerView = pager.getChildAt(0) as RecyclerView
        val holder = recyclerView.findViewHolderForAdapterPosition(pager.currentItem)
        // Posting to the item view runs requestTransform after that view's pending layout, so the
        // page transformer is applied again to laid-out pages.
        holder?.itemView?.post {
            pager.requestTransform()
        }

        pageIndicator.refresh()
    }
}
