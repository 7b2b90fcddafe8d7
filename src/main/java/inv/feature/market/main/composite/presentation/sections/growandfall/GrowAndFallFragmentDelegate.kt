/*
 * Drives a market-screen section that shows a header and up to six grow-and-fall instrument cells,
 * fed by a view model obtained through hostViewModel. The init block puts the list into the
 * supplied container and installs a click listener that records analytics and navigates.
 * onAttachDelegate starts loading and collects the view model's states, and onDetachDelegate
 * cancels loading. Every collected state whose value is not LoadResult.Loading calls signal on the
 * waitable that await() delegates to.
 */
package inv.feature.market.main.composite.presentation.sections.growandfall

import unnamed.findConveyRouterInParents
import android.view.View

import app.analytics6.AnalyticsTracker
import app.cells.BindableItem
import app.cells.ClickListener
import app.cells.HeaderedItemList
import inv.requkler.cell.CellContainer as HistoryBase
import app.cells.SingleCellGroup
import scope.injectUnsafe
import unnamed.navigateForward
import app.result2.LoadResult
import app.melrotia.InstrumentViewObject
import app.melrotia.InstrumentViewObject.InstrumentWithPercentDiffCollectionVO
import app.melrotia.QualeNoPreviewVO

import section.CompositeSection

import inv.feature.collection.di.CollectionFeatureImpl
import inv.feature.collection.presentation.QualeNoViewModel
import inv.feature.collection.presentation.cell.CollectionHeaderCell
import inv.feature.techcollection.api.domain.model.TechCollectionType.GROW_AND_FALL
import inv.feature.techcollection.api.presentation.cell.GrowAndFallCell
import inv.feature.techcollection.api.presentation.navigation.TechCollectionScreen
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.feature.market.main.composite.presentation.sections.setItems
import inv.library.composite.ui.hostViewModel
import inv.library.composite.util.WaitableImpl

import kotlinx.coroutines.launch

import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen

class GrowAndFallFragmentDelegate(
    host: CompositeHost,
    history: HistoryBase
) : CompositeFragmentDelegate(host), CompositeSection {

    override val dependencies: List<CollectionFeatureImpl>
        get() = listOf(CollectionFeatureImpl)

    /**
     * Holds the optional header and the instrument cells, and receives the click listener set in
     * init.
     */
    private val adapter: HeaderedItemList = HeaderedItemList()

    private val viewModel by hostViewModel<QualeNoViewModel>()

    private val exposureAnalytic by injectUnsafe<AnalyticsTracker>()

    val waitable = WaitableImpl()

    /**
     * The list is placed only when history is a SingleCellGroup; any other container leaves it
     * unplaced without an error.
     */
    init {
        (history as? SingleCellGroup)?.setCell(adapter)
        adapter.refreshVisibility()
        adapter.listener = object : ClickListener {

            override fun onItemClick(item: BindableItem<*>, view: View?, payload: Any?) {
                // Header clicks open the full tech collection screen and instrument cells open the
                // instrument screen; clicks on any other item type do nothing.
                when (item) {
                    is CollectionHeaderCell -> {
                        exposureAnalytic.trackAction(
                            "UPS_DOWNS",
                            "MarketScreenQualeNoThird"
                        )
                        navigateForward(
                            router = host.fragment.findConveyRouterInParents(),
                            screen = TechCollectionScreen(
                                type = "UPS_DOWNS",
                                from = null,
                            )
                        )
                    }
                    is GrowAndFallCell -> {
                        // This shadows the clicked cell with its payload; only
                        // InstrumentViewObject payloads are tracked and navigated, others are
                        // ignored.
                        val item = item.item
                        if (item is InstrumentViewObject) {
                            viewModel.trackEvent(
                                place = "UPS_DOWNS",
                                variableScreen = "MarketScreenQualeNoThird",
                                actionType = item.filteringType,
                                title = item.instrumentName,
                                textValue = item.isin,
                            )
                            navigateForward(
                                router = host.fragment.findConveyRouterInParents(),
                                screen = MarketRootScreen(
                                    mainType = item.mainType,
                                    ticker = item.ticker,
                                    classcode = item.classcode
                                )
                            )
                        }
                    }
                }
            }

        }
    }

    override suspend fun await() = waitable.await()

    override fun onAttachDelegate() {
        viewModel.startLoading()
        // The collector runs in lifecycleScope, so it is tied to that scope's lifetime rather than
        // to onDetachDelegate.
        lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                val value = state.value
                // On success the value is cast to a list of previews and only the first one typed
                // GROW_AND_FALL is used. Its entries are filtered to
                // InstrumentWithPercentDiffCollectionVO, mapped to cells and then cut to six, so
                // ten entries with eight matching give six cells.
                if (state.isSuccess) {
                    (value as List<QualeNoPreviewVO>)
                        .firstOrNull { it.type == GROW_AND_FALL }?.let { ioc ->

                            val components = ioc.qualeNoList.filterIsInstance<InstrumentWithPercentDiffCollectionVO>()
                                .map { GrowAndFallCell(it) { viewModel.unselectType(GROW_AND_FALL) } }
                                .take(6)
                            // Emptiness is checked on the raw list, so a list with no matching
                            // entries still passes an empty cell list to setItems. An empty list
                            // or a null type leaves the earlier content in place.
                            if (ioc.qualeNoList.isNotEmpty() && ioc.type != null) {
                                // The header is created only while the list has no first content,
                                // so later emissions keep the first title.
                                if (adapter.firstContent == null) {

                                    adapter.setHeader(
                                        CollectionHeaderCell(
                                            GROW_AND_FALL,
                                            ioc.title,
                                            actionText = host.fragment.getText(R.string.collection_header_action)
                                        )
                                    )
                                }

                                adapter.setItems(components, true)

                            }
                        }
                }
                // Success, failure and any other non-loading result all signal the waitable.
                if (value !is LoadResult.Loading) waitable.signal()
            }
        }
    }


    override fun onDetachDelegate() {
        // Pairs with startLoading in onAttachDelegate.
        viewModel.cancelLoading()
    }

}
