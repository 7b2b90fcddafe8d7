/*
 * Builds the upcoming payouts section of a portfolio fragment. onCreate gives the section a header
 * with a title and an action label, and attaches a click listener. onViewCreated then collects the
 * view model's payout list and either shows it as a list cell plus a spacer or clears the section.
 * The section is fetched through fragment.create on every access.
 */
package inv.feature.portfolio.payouts.presentation.delegate

import app.portfolio.analytics.PortfolioAnalyticsListener
import android.view.View
import app.cells.HeaderedItemList
import agreement.coordinator.ScopedViewModelFactory
import inv.coreui.cell.SpaceCell
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.extensions.launchAndCollectIn
import inv.feature.portfolio.coreui.cell.HeaderCell
import inv.feature.portfolio.manager.PortfolioSectionType
import inv.feature.portfolio.payouts.di.PortfolioUpcomingPayoutsFeatureImpl
import inv.feature.portfolio.payouts.presentation.cell.UpcomingPayoutListCell
import inv.feature.portfolio.payouts.presentation.viewmodel.UpcomingPayoutsViewModel
import inv.requkler.RequklerAdapter as CellAdapter
import portfolio.payouts.PayoutsItemClickListener
import ru.melrano.investor.R

internal class UpcomingPayoutsFragmentDelegate<F>(fragment: F) :
    FragmentDelegate<F>(fragment) where F : BaseScopeFragment, F : ScopedViewModelFactory {

    override val dependencies: List<PortfolioUpcomingPayoutsFeatureImpl> =
        listOf(PortfolioUpcomingPayoutsFeatureImpl)

    private val vm: UpcomingPayoutsViewModel by viewModel()

    @JvmField
    val analyticsListener: Lazy<PortfolioAnalyticsListener> = lazy(LazyThreadSafetyMode.NONE) { scope.get() }

    /**
     * Delegates to analyticsListener, so both give the same instance.
     */
    private val payoutsEmitter: PortfolioAnalyticsListener by analyticsListener

    /**
     * One adapter is kept for the delegate's lifetime and handed to every new list cell.
     */
    private val listState = CellAdapter()

    override fun onCreate() {
        section.clearHeader()
        section.setHeader(
            HeaderCell(
                title = fragment.getText(R.string.portfolio_upcoming_payout_title),
                action = fragment.getText(R.string.portfolio_upcoming_payout_all),
            )
        )
        section.listener = PayoutsItemClickListener(this)
    }

    override fun onViewCreated(view: View) {
        vm.upcomingPayouts.launchAndCollectIn(this) {
            // An empty emission clears the section rather than showing an empty list cell.
            if (it.isNotEmpty()) section.replaceWithDiff(
                listOf(
                    UpcomingPayoutListCell(it, listState, payoutsEmitter),
                    SpaceCell(fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1)
                ), true
            ) else section.clear()
        }
    }

    private val section: HeaderedItemList
        get() = fragment.create(PortfolioSectionType.UPCOMING_PAYOUTS)
}
