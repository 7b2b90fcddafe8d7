/*
 * Builds the low-cost stocks section of the market screen, with a header, up to five stock cells
 * and a trailing "more" cell, all held in one HeaderedItemList. Attaching starts the view model's
 * load and collects its state flow, and each successful emission is searched for the
 * LOW_COST_STOCKS preview to refill the list. Clicks on the cells open either the full collection
 * screen or the chosen instrument's screen. Callers can await the section, and the state collector
 * releases them. Detaching cancels the load.
 */
package inv.feature.market.main.composite.presentation.sections.lowcoststocks

import android.view.View
import app.analytics6.AnalyticsTracker
import app.cells.BindableItem
import app.cells.ItemClickListener as ClickListener
import app.cells.HeaderedItemList
import inv.requkler.cell.CellContainer as HistoryBase
import app.cells.SingleCellGroup
import inv.library.composite.ui.hostViewModel
import scope.injectUnsafe
import inv.feature.market.main.composite.presentation.sections.setItems
import inv.feature.collection.di.CollectionFeatureImpl
import inv.feature.collection.presentation.QualeNoViewModel
import inv.feature.collection.presentation.cell.CollectionHeaderCell
import inv.feature.collection.presentation.cell.LowCostStockCell
import inv.feature.collection.presentation.cell.MoreInstrumentCell
import inv.feature.techcollection.api.domain.model.TechCollectionType
import inv.feature.techcollection.api.presentation.navigation.TechCollectionScreen
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.util.WaitableImpl
import kotlinx.coroutines.launch
import app.result2.LoadResult
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import app.composite.awaiting.AwaitableDelegate as CompositeSection
import app.melrotia.InstrumentViewObject as QualeNoItemVO
import app.melrotia.QualeNoPreviewVO
import unnamed.CommonUtils2

internal class LowCostStocksFragmentDelegate(
    host: CompositeHost,
    history: HistoryBase
) : CompositeFragmentDelegate(host), CompositeSection {

    private val waitable = WaitableImpl()

    val viewModel by hostViewModel<QualeNoViewModel>()

    private val analytics by injectUnsafe<AnalyticsTracker>()

    /**
     * The list is built when the delegate is constructed and is handed to history only if history
     * is a SingleCellGroup.
     */
    private val adapter = HeaderedItemList().also {
        (history as? SingleCellGroup)?.setCell(it)
        it.refreshVisibility()
        // Clicks on any other cell, such as the header, do nothing.
        it.listener = ClickListener { item: BindableItem<*>, view: View?, _: Any? ->
            if (item is MoreInstrumentCell) {
                // The more cell is tracked straight through the analytics tracker, while stock
                // cells go through the view model with their instrument details.
                analytics.trackAction(
                    TechCollectionType.LOW_COST_STOCKS.name,
                    "MarketScreenQualeNoFourth"
                )

                // The router is looked up among the host fragment's parents on every click.
                CommonUtils2.navigateForward(
                    CommonUtils2.findConveyRouterInParents(host.fragment),
                    TechCollectionScreen(
                        type = TechCollectionType.LOW_COST_STOCKS.name
                    )
                )
            } else if (item is LowCostStockCell) {
                viewModel.trackEvent(
                    TechCollectionType.LOW_COST_STOCKS.name,
                    "MarketScreenQualeNoFourth",
                    item.instrument.filteringType,
                    item.instrument.instrumentName,
                    item.instrument.isin
                )

                val config = item.instrument
                // The instrument screen is identified by mainType, classcode and ticker only.
                CommonUtils2.navigateForward(
                    CommonUtils2.findConveyRouterInParents(host.fragment),
                    MarketRootScreen(
                        mainType = config.mainType,
                        classcode = config.classcode,
                        ticker = config.ticker
                    )
                )
            }
        }
    }

    /**
     * The only call to signal is in the state collector in onAttachDelegate, so waiting depends on
     * that collector running.
     */
    override suspend fun await() {
        waitable.await()
    }

    override fun onAttachDelegate() {
        // The load starts here and is cancelled in onDetachDelegate, so each attach and detach
        // pair starts and stops one load.
        viewModel.startLoading()
        requireCoroutineScope().launch {
            viewModel.stateFlow.collect {
                // On success the wrapped value is the list of collection previews itself
                val state = it.value
                if (it.isSuccess) {
                    val preview = (state as List<QualeNoPreviewVO>).find { elHist ->
                        elHist.type == TechCollectionType.LOW_COST_STOCKS
                    }

                    // A missing preview, a null list or an empty list leaves the items as they
                    // were, and the signal below is still reached.
                    preview?.qualeNoList?.let { list ->
                        if (list.isNotEmpty()) {
                            // Filtering happens before take(5). For example, 8 entries of which 2
                            // are other kinds leave 6, so 5 stock cells plus the more cell make 6
                            // items. If no entry matches, only the more cell is shown.
                            val items = list.filterIsInstance<QualeNoItemVO.InstrumentWithPriceCollectionVO>()
                                .map { instrument ->
                                    LowCostStockCell(
                                        instrument,
                                        LowCostStocksUnselectAction(this@LowCostStocksFragmentDelegate)
                                    )
                                }.take(5).toMutableList<BindableItem<*>>()
                                .apply { add(MoreInstrumentCell()) }

                            adapter.apply {
                                // The header is only set while firstContent is null, so later
                                // emissions replace the items but keep the header from the first
                                // one.
                                if (firstContent == null) setHeader(
                                    CollectionHeaderCell(
                                        TechCollectionType.LOW_COST_STOCKS,
                                        preview.title,
                                        preview.description
                                    )
                                )
                                setItems(items, true)
                            }
                        }
                    }
                }

                // This check runs for every emission, whether or not it succeeded.
                if (state !is LoadResult.Loading) {
                    waitable.signal()
                }
            }
        }
    }

    override fun onDetachDelegate() {
        viewModel.cancelLoading()
    }

    override val dependencies
        get() = listOf(CollectionFeatureImpl)

}
