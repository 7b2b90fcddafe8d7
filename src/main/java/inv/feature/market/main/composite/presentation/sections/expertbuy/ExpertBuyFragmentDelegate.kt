/*
 * Shows the FAVORITE collection as a horizontal ExpertBuyCell under a header that opens the full
 * collection. On attach it starts loading in the host-scoped QualeNoViewModel and collects its
 * state flow in the lifecycle scope. Each successful state rebuilds the cell from the FAVORITE
 * entry. Any state that is not Loading, including a failure, releases await(). Detaching cancels
 * loading, so every attach restarts it.
 */
package inv.feature.market.main.composite.presentation.sections.expertbuy

import app.analytics6.AnalyticsTracker
import app.cells.ClickListener
import app.cells.HeaderedItemList
import app.composite.awaiting.AwaitableDelegate as CompositeSection
import inv.requkler.cell.CellContainer as HistoryBase
import app.cells.SingleCellGroup
import inv.feature.market.main.composite.presentation.sections.setItems
import app.result2.LoadResult
import app.melrotia.InstrumentViewObject
import app.melrotia.QualeNoPreviewVO
import inv.feature.collection.di.CollectionFeatureImpl
import inv.feature.collection.presentation.QualeNoViewModel
import inv.feature.collection.presentation.cell.CollectionHeaderCell
import inv.feature.techcollection.api.domain.model.TechCollectionType
import inv.feature.techcollection.api.presentation.cell.ExpertBuyCell
import inv.feature.techcollection.api.presentation.navigation.TechCollectionScreen
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.ui.hostViewModel
import scope.injectUnsafe
import inv.library.composite.util.WaitableImpl
import kotlinx.coroutines.launch
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

class ExpertBuyFragmentDelegate(
    host: CompositeHost,
    history: HistoryBase,
) : CompositeFragmentDelegate(host), CompositeSection {
    override val dependencies: List<CollectionFeatureImpl>
        get() = listOf(CollectionFeatureImpl)
    /**
     * Signalled from the state collector; a flow that stays in Loading keeps await() suspended.
     */
    private val waitable = WaitableImpl()

    /**
     * Shared through the host, so other sections on the same host may see the same loading state.
     */
    private val viewModel: QualeNoViewModel by hostViewModel()
    private val analytics: AnalyticsTracker by injectUnsafe()
    /**
     * The click listener only reacts to the header cell. Clicks on instruments are handled by the
     * callbacks passed to ExpertBuyCell.
     */
    private val adapter = HeaderedItemList().also { adapter ->
        (history as? SingleCellGroup)?.setCell(adapter)
        adapter.refreshVisibility()

        adapter.listener = ClickListener { item, _, _ ->
            when (item) {
                is CollectionHeaderCell -> {
                    // Records the header tap before navigating to the FAVORITE collection screen,
                    // opened with no place.
                    analytics.trackAction("FAVORITE", "MarketScreenQualeNoSecond")
                    this.host.fragment.findConveyRouterInParents()
                        .navigateForward(TechCollectionScreen(type = "FAVORITE", place = null))
                }
            }
        }
    }

    override suspend fun await() = waitable.await()

    override fun onAttachDelegate() {
        viewModel.startLoading()
        // Collection runs for as long as lifecycleScope lives. Each emission is handled in order,
        // so later success states replace the cell contents.
        lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                if (state.isSuccess) {
                    // Only the first collection whose type is FAVORITE is used; other collections
                    // in the list are ignored.
                    val collection = (state.value as List<QualeNoPreviewVO>)
                        .firstOrNull { it.type == TechCollectionType.FAVORITE }

                    // Only instruments that carry a price are kept. Fewer than ten of them, an
                    // empty list or a missing collection yields null, so nothing is set and any
                    // earlier contents stay.
                    collection?.qualeNoList
                        ?.takeIf(List<Any>::isNotEmpty)
                        ?.asSequence()
                        ?.filterIsInstance<InstrumentViewObject.InstrumentWithPriceCollectionVO>()
                        ?.toList()
                        ?.takeIf { it.size >= 10 }
                        ?.let { listOf(it) }
                        ?.map { slide ->
                            ExpertBuyCell(
                                items = ArrayList(slide),
                                onMoreClick = { viewModel.unselectType(TechCollectionType.FAVORITE) },
                                onItemClick = { instrument ->
                                    // трекаем клик
                                    collection.type?.let { type ->
                                        viewModel.trackEvent(
                                            type.key,
                                            collection.place.key,
                                            instrument.filteringType,
                                            instrument.instrumentName,
                                            instrument.isin
                                        )
                                    }
                                    host.fragment.findConveyRouterInParents()
                                        .navigateForward(
                                            MarketRootScreen(
                                                mainType = instrument.mainType,
                                                ticker = instrument.ticker,
                                                classcode = instrument.classcode
                                            )
                                        )
                                }
                            )
                        }
                        ?.let { contents ->
                            if (adapter.header == null) {
                                // The header is created on the first non-empty result only. Later
                                // emissions keep its original title and description even if they
                                // change.
                                adapter.header = CollectionHeaderCell(
                                    TechCollectionType.FAVORITE,
                                    title = collection.title,
                                    if (viewModel.settings.isExpertBuyHeaderRedesign()) {
                                        // The description appears only when the redesign flag is
                                        // on; otherwise the header gets null.
                                        collection.description
                                    } else null,
                                    host.fragment.getText(R.string.collection_header_action)
                                )
                            }
                            // The single list from listOf(it) becomes exactly one ExpertBuyCell,
                            // so contents always holds one slide.
                            adapter.setItems(contents, true)
                        }
                }
                // The check runs for every state, so a failed or empty success still releases
                // await() and the section never blocks the host.
                if (state.value !is LoadResult.Loading) {
                    waitable.signal()
                }
            }
        }
    }

    /**
     * Pairs with startLoading in onAttachDelegate.
     */
    override fun onDetachDelegate() {
        viewModel.cancelLoading()
    }
}
