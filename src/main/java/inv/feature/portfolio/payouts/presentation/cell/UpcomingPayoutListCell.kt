/*
 * Hosts a horizontal carousel of upcoming payouts inside one list cell. createBinding sets the
 * shared adapter and a center snap helper on the RecyclerView root. bind2 then fills that adapter
 * with one item cell per payout, optionally followed by the all-payments card. The shown event and
 * item taps go to analyticsListener when it is set, and to the fallback lambdas otherwise. A tap
 * then opens the asset through a deeplink.
 */
package inv.feature.portfolio.payouts.presentation.cell

import app.portfolio.analytics.PortfolioAnalyticsListener
import android.view.View
import androidx.activity.t_2
import androidx.recyclerview.widget.RecyclerView
import app.cells.BindableItem
import databinding.PortfolioUpcomingPayoutCellBinding
import deeplink.AssetUriFactory
import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType
import inv.feature.portfolio.payouts.presentation.model.UpcomingPayoutVO
import inv.requkler.RequklerAdapter as CellAdapter
import ru.melrano.investor.R
import inv.feature.portfolio.payouts.presentation.model.UpcomingPayoutPredicates
import app.scroll3.ScrollCallback
import ui.common.CenterSnapHelper
import unnamed.CommonUtils2

internal class UpcomingPayoutListCell(
    private val payouts: List<UpcomingPayoutVO>,
    private val adapter: CellAdapter,
    private val analyticsListener: PortfolioAnalyticsListener? = null,
    private val showAllButton: Boolean = false,
    private val onAllPayoutsClicked: () -> Unit = {},
    private val onPayoutAnalytics: (UpcomingPayoutAnalyticsType) -> Unit = {},
    private val onFallbackClick: () -> Unit = {}
) : BindableItem<PortfolioUpcomingPayoutCellBinding>(0), ScrollCallback {

    override fun getLayoutRes(): Int = R.layout.portfolio_upcoming_payout_cell

    private val snapHelper = CenterSnapHelper()

    override fun createBinding(view: View): PortfolioUpcomingPayoutCellBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return PortfolioUpcomingPayoutCellBinding.bind(view as RecyclerView).also {
            with(it.root) {
                adapter = this@UpcomingPayoutListCell.adapter
                snapHelper.attachToRecyclerView(this)
            }
        }
    }

    override fun onStart() {
        val analyticsType = UpcomingPayoutPredicates.resolveAnalyticsType(payouts)
        // called stays null only when analyticsListener is null, and that is the case in which
        // onFallbackClick runs.
        val called = analyticsListener?.let {
            it.onUpcomingPayoutShown(analyticsType)
            true
        }
        if (called == null) {
            onFallbackClick()
        }
    }

    override fun onStop() {
        // no-op
    }

    override fun bind2(vb: PortfolioUpcomingPayoutCellBinding, position: Int) = with(vb) {
        val cellClickListener: (Int) -> Unit = { position: Int ->
            val cell = adapter.getItemAt(position) as UpcomingPayoutItemCell
            val analyticsType = when (cell.payout.type.ordinal) {
                0 -> UpcomingPayoutAnalyticsType.COUPON
                1 -> UpcomingPayoutAnalyticsType.DIVIDEND
                else -> throw NoWhenBranchMatchedException()
            }
            val called = analyticsListener?.let {
                it.onUpcomingPayoutClicked(analyticsType)
                true
            }
            if (called == null) {
                onPayoutAnalytics(analyticsType)
            }
            val item = cell.payout
            val asset = item.instrumentId
            val uri = AssetUriFactory.create(item.type, asset.ticker, asset.classCode)
            androidx.activity.t_2.openDeeplink(CommonUtils2.findConveyRouter(root), uri)
        }

        // Sections are rebuilt on every bind: three payouts with showAllButton give four cells,
        // the last being AllPaymentsCell, and three cells without it.
        adapter.updateSections(
            sections = if (showAllButton) {
                payouts.map { UpcomingPayoutItemCell(it, cellClickListener) } + AllPaymentsCell(
                    onAllPayoutsClicked = onAllPayoutsClicked
                )
            } else {
                payouts.map { UpcomingPayoutItemCell(it, cellClickListener) }
            },
            true
        )
    }
}
