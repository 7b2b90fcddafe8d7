/*
 * Shows the bottom CMS selection section of the market screen as a single cell inside a headered
 * list. Once attached, it collects the view model's bottom selections, turns each one into a
 * CmsSelectionItem and replaces the list content. After each emission it signals a waitable so
 * that await() can return. The list is placed into the history container only when that container
 * is a SingleCellGroup. On detach it clears the view model's feedback repository.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.market.main.composite.presentation.sections.cmsmarketselection

import app.listeners.CellActionDispatcher
import analytics.MarketAnalytics
import app.cells.HeaderedItemList
import app.cms.CmsSelectionItem
import inv.requkler.cell.CellContainer as HistoryBase
import section.CompositeSection
import parsing.parseHex
import app.cells.SingleCellGroup
import inv.feature.market.main.composite.data.model.section.CmsMarketSection
import inv.feature.market.main.composite.di.MarketMainCompositeFeatureImpl
import inv.feature.market.main.composite.presentation.cell.cmsmarketselection.CmsMarketSelectionCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.util.WaitableImpl
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel

class CmsMarketBottomDelegate(
    host: CompositeHost,
    history: HistoryBase,
    private val sectionData: CmsMarketSection.Data
) : CompositeFragmentDelegate(host), CompositeSection {

    override val dependencies = listOf(MarketMainCompositeFeatureImpl)

    private val waitable = WaitableImpl()
    /**
     * Suspends until the first waitable.signal() in the collector. The signal fires after every
     * emission, including empty lists, so a section with no selections still lets its waiters
     * continue.
     */
    override suspend fun await() = waitable.await()

    // The view model lives in the host fragment's store and is resolved within this delegate's scope.
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            CmsMarketSelectionViewModel::class,
            host.fragment.viewModelStore,
            null,
            host.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    /**
     * Held as a Lazy object rather than a delegated property, so readers use .value.
     * MarketAnalytics is fetched from the delegate's scope only on the first read, with no thread
     * synchronization.
     */
    internal val bottomService = lazy(LazyThreadSafetyMode.NONE) {
        scope.get<MarketAnalytics>()
    }

    /**
     * The container is built and its visibility refreshed when the delegate is constructed. If
     * history is not a SingleCellGroup, the list is never placed into it.
     */
    val cellContainer = HeaderedItemList().also { list ->
        (history as? SingleCellGroup)?.setCell(list)
        list.refreshVisibility()
        // Card clicks open the card's link; shown cards are sent as SHOWN feedback.
        list.addDecorator(CellActionDispatcher(this, 6))
    }

    override fun onAttachDelegate() {
        // The collection keeps running for as long as the coroutine scope returned here stays
        // active.
        requireCoroutineScope().launch {
            viewModel.bottomSelectionsFlow.collect { bottomSelections ->
                if (bottomSelections.isNotEmpty()) {
                    cellContainer.update(CmsMarketSelectionCell(
                        sectionData.data.title,
                        bottomSelections.map {
                            // A missing preview gives an empty title, image URL and link. A
                            // background or text colour that is absent or fails parseHex becomes
                            // 0.
                            CmsSelectionItem(
                                it.preview?.title.orEmpty(),
                                it.preview?.imageUrl.orEmpty(),
                                it.preview?.link?.link.orEmpty(),
                                it.preview?.backgroundColor.parseHex() ?: 0,
                                it.preview?.textStyle?.textColor.parseHex() ?: 0,
                                it.campaignId,
                                it.templateId,
                                it.preview,
                                it.document,
                                it.utm,
                                it.hasDoc,
                                it.endDate
                            )
                        }), true)
                }
                waitable.signal()
            }
        }
    }

    /**
     * Calls clear on the view model's FeedbackRepository each time the delegate detaches.
     */
    override fun onDetachDelegate() {
        with(viewModel) {
            feedbackService.clear()
        }
    }
}
