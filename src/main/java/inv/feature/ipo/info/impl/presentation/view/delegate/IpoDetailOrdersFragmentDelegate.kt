/*
 * Drives the orders section of the IPO detail screen. onCreate attaches a click listener to the
 * ORDERS section adapter. Clicking an order cell opens the cancel-order screen for its orderId.
 * Clicking the expand cell flips the view model's isRefreshing flag, which this delegate reads as
 * the expanded state. onViewCreated observes both details and isRefreshing, and a change in either
 * one rebuilds the section through updateOrders from the latest successful details and the current
 * flag.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View
import app.cells.BindableItem
import app.cells.ClickListener
import app.cells.HeaderedItemList
import app.ipo.state.IpoDetailViewState
import app.ipo.state.IpoOrderItem
import unnamed.findConveyRouterInParents as findRouter
import inv.coreui.cell.SpaceCell
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.info.api.presentation.navigation.IpoCancelOrderScreen
import inv.feature.ipo.info.impl.presentation.models.IpoDetailSectionType
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailExpandOrderCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailOrderCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailTitleCell
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoDetailFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoDetailViewModel
import unnamed.navigateForward as navigate
import org.koin.androidx.viewmodel.resolveViewModel
import ru.melrano.investor.R

internal class IpoDetailOrdersFragmentDelegate(fragment: IpoDetailFragment) : FragmentDelegate<IpoDetailFragment>(fragment) {

    /**
     * Resolved on first use from the fragment's ViewModelStore, so it is the same instance the
     * other delegates resolve the same way. NONE skips locking, so it must only be read from one
     * thread, here the main-thread lifecycle and observer callbacks.
     */
    private val viewModel: IpoDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            IpoDetailViewModel::class,
            fragment.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            scope = scope
        )
    }

    override fun onCreate() {
        (fragment.getSectionAdapter(IpoDetailSectionType.ORDERS) as HeaderedItemList).listener = object : ClickListener {
            override fun onItemClick(item: BindableItem<*>, view: View?, data: Any?) {
                // Clicks on any other cell, such as the space or title cell, match no branch and
                // do nothing.
                when (item) {
                    is IpoDetailOrderCell -> fragment.findRouter().navigate(IpoCancelOrderScreen(item.orderId))
                    is IpoDetailExpandOrderCell -> {
                        // Toggles between the shortened and the full order list
                        val expanded = viewModel.isRefreshing.value ?: false
                        viewModel.mutableIsRefreshing.value = !expanded
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View) {
        viewModel.details.observe(fragment.viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // Assumes every successful result carries an IpoDetailViewState; any other value
                // type throws here.
                val state = result.value as IpoDetailViewState
                // Every new details result redraws the list in the current expand state.
                updateOrders(state.orders, viewModel.isRefreshing.value ?: false)
            }
        }

        viewModel.isRefreshing.observe(fragment.viewLifecycleOwner) { expanded ->
            val result = viewModel.details.value
            // Before any successful details arrive, a toggle only changes the flag, and the next
            // details result picks it up.
            if (result != null && result.isSuccess) {
                updateOrders((result.value as IpoDetailViewState).orders, expanded)
            }
        }
    }

    private fun updateOrders(orders: List<IpoOrderItem>, expanded: Boolean) {
        // An empty list returns without touching the adapter, so whatever the section showed
        // before stays on screen.
        if (orders.isNotEmpty()) {
            // Collapsed shows at most three orders, and the toggle cell appears only when there
            // are more than three. With five orders, collapsed gives three order cells plus the
            // expand label, and expanded gives five plus the shrink label. With exactly three
            // orders no toggle cell is added. The last shown order cell gets false as its fourth
            // argument, and every other cell gets true.
            val shownOrders = if (expanded) orders else orders.take(3)
            (fragment.getSectionAdapter(IpoDetailSectionType.ORDERS) as HeaderedItemList).replaceWithDiff(
                listOf(
                    SpaceCell(
                        fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium),
                        1
                    ),
                    IpoDetailTitleCell(fragment.getString(R.string.ipo_detail_item_order_title)),
                    *shownOrders.mapIndexed { i, it ->
                        IpoDetailOrderCell(
                            orderId = it.id,
                            title = it.total,
                            fragment.resources.getString(
                                R.string.ipo_details_order_cell_subtitle,
                                it.creationDate,
                                it.status
                            ),
                            i != shownOrders.lastIndex
                        )
                    }.toTypedArray(),
                    *if (orders.size > 3) arrayOf(
                        IpoDetailExpandOrderCell(
                            if (expanded) fragment.getString(R.string.ipo_detail_item_shrink)
                            else fragment.getString(R.string.ipo_detail_item_expand)
                        )
                    ) else arrayOf<IpoDetailExpandOrderCell>()
                ),
                true
            )
        }
    }
}
