/*
 * Fills the portfolio page's payments section from a view model flow. On construction it installs
 * a HeaderedItemList as the section's cell. It also swaps the container's generic header for a
 * PaymentsHeaderCell that sends analytics and opens the all-payments screen. Once the delegate is
 * attached, each PaymentsSectionViewState emitted by upcomingSection replaces the list with
 * nothing, a payout list or a no-payments placeholder. The view model and config source are
 * resolved lazily from the delegate's Koin scope, and the view model takes the host page's
 * portfolio item as its parameter.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.composite.impl.presentation.sections.payments

import inv.requkler.cell.CellContainer
import app.cells.HeaderedItemList
import app.cells.PairCellGroup
import app.cells.SingleCellGroup
import config.BpiConfigSource
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.parametersOf
import inv.coreui.cell.SpaceCell
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.impl.presentation.cells.paymentsSection.NoPaymentsCell
import inv.feature.portfolio.main.composite.impl.presentation.fragment.content.PortfolioItemContentPageFragment
import inv.feature.portfolio.main.composite.impl.presentation.navigation.AllPaymentsScreen
import inv.feature.portfolio.payouts.presentation.cell.UpcomingPayoutListCell
import inv.library.composite.cell.CompositeHeaderCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.requkler.RequklerAdapter as CellAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import payouts.state.PaymentsSectionViewState
import ru.melrano.investor.R
import unnamed.CommonUtils2

internal class PaymentsSectionFragmentDelegate(
    host: CompositeHost,
    cellContainer: CellContainer,
) : CompositeFragmentDelegate(host) {

    /**
     * Requires the host to be a PortfolioItemContentPageFragment. Like the other lazy fields here,
     * it is read on first use without locking.
     */
    private val portfolioItem by lazy(LazyThreadSafetyMode.NONE) { (host as PortfolioItemContentPageFragment).portfolioItem }
    private val viewModel: PaymentsSectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PaymentsSectionViewModel::class,
            viewModelStore,
            null,
            host.fragment.defaultViewModelCreationExtras,
            null,
            scope,
        ) { parametersOf(portfolioItem) }
    }

    private val noPaymentsDeps by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<BpiConfigSource>()
    }

    /**
     * One pool is shared by every UpcomingPayoutListCell built in emit, so rebuilt list cells
     * reuse the same adapter instance.
     */
    private val payoutsPool = CellAdapter()
    /**
     * The container must be a SingleCellGroup, or this cast throws. The list becomes its cell as
     * soon as the delegate is built.
     */
    private val adapter = HeaderedItemList().also { (cellContainer as SingleCellGroup).setCell(it) }

    init {
        adapter.refreshVisibility()

        // A header is built only when the container is a PairCellGroup whose second cell is a
        // CompositeHeaderCell. In that case the old head is cleared and its title and button text
        // are copied. Otherwise header is null and setHeader is skipped.
        val header = (cellContainer as? PairCellGroup)?.let { group ->
            val head = group.secondOrNull as? CompositeHeaderCell
            head?.let { oldHeader ->
                group.clearHead()
                PaymentsHeaderCell(oldHeader.title, oldHeader.actionButtonText).apply {
                    // The analytics flag is true only for aggregation portfolios. Navigation goes
                    // through the nearest router found among the host fragment's parents.
                    onActionClick = {
                        viewModel.clickAnalytics.onRetryToggled(
                            viewModel.portfolioItem.type == PortfolioItemType.AGGREGATION
                        )
                        CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(host.fragment), AllPaymentsScreen(portfolioItem))
                    }
                }
            }
        }

        if (header != null) {
            adapter.setHeader(header)
        }
    }

    override fun onAttachDelegate() {
        // Collection runs in delegateScope and stops with it. Each emission fully replaces the
        // list items.
        delegateScope.launch {
            viewModel.upcomingSection.collect(UpcomingPayoutsCollector())
        }
    }

    private fun navigateToUpcomingPayoutDetailFragment() {
        CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(host.fragment), AllPaymentsScreen(portfolioItem))
    }

    private inner class UpcomingPayoutsCollector : FlowCollector<PaymentsSectionViewState> {
        override suspend fun emit(value: PaymentsSectionViewState) {
            val payouts = value.payouts
            // Looked up on every emission and used as the height of the spacer placed under the
            // content.
            val verticalOffset = host.fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium)
            // A null payouts clears the section, an empty list shows the placeholder, and any
            // payouts show the list, whose all-payouts button follows shouldShowAllPayoutsCell.
            if (payouts == null) {
                adapter.clear()
            } else if (payouts.isNotEmpty()) {
                adapter.setItems(
                    listOf(
                        UpcomingPayoutListCell(
                            payouts, payoutsPool,
                            showAllButton = value.shouldShowAllPayoutsCell,
                            onAllPayoutsClicked = this@PaymentsSectionFragmentDelegate::navigateToUpcomingPayoutDetailFragment,
                            onPayoutAnalytics = viewModel::sendBannerPaymentsClickAnalytics,
                            onFallbackClick = viewModel::sendPaymentsShowAnalytics,
                        ),
                        SpaceCell(verticalOffset, 1)
                    ), true
                )
            } else {
                adapter.setItems(
                    listOf(
                        NoPaymentsCell(noPaymentsDeps, viewModel::sendPaymentsShowAnalytics),
                        SpaceCell(verticalOffset, 1),
                    ), true
                )
            }
        }
    }
}
