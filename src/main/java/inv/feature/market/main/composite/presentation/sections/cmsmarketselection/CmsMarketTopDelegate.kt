/*
 * Shows the market's top CMS selections as one headered list cell in the composite screen. At
 * construction it puts the list into the history container when that container is a single-cell
 * group, and it registers a listener that sends item impressions to the host view model. On attach
 * it collects the view model's top-selections flow, turns each selection into a presentation item
 * and replaces the list content. The waitable is signalled after every emission, and detaching
 * clears the view model's feedback service.
 */
package inv.feature.market.main.composite.presentation.sections.cmsmarketselection

import app.analytics.events.MarketAnalytics
import app.cells.HeaderedItemList
import app.cms.CmsSelectionItem
import colors.hexToIntColor
import app.composite.awaiting.AwaitableDelegate as CompositeSection
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.requkler.cell.CellContainer as HistoryBase
import app.cells.SingleCellGroup
import inv.library.composite.ui.hostViewModel
import scope.injectUnsafe
import inv.feature.market.main.composite.data.model.section.CmsMarketSection
import inv.feature.market.main.composite.di.MarketMainCompositeFeatureImpl
import inv.feature.market.main.composite.presentation.cell.cmsmarketselection.CmsMarketSelectionCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.util.WaitableImpl
import kotlinx.coroutines.launch

class CmsMarketTopDelegate (
    host: CompositeHost,
    history: HistoryBase,
    private val section: CmsMarketSection.Data
): CompositeFragmentDelegate(host), CompositeSection {


    private val waitable = WaitableImpl()
    /**
     * Callers awaiting this section suspend on the waitable that the selections collector signals.
     */
    override suspend fun await() = waitable.await()

    override val dependencies = listOf(MarketMainCompositeFeatureImpl)

    private val viewModel by hostViewModel<CmsMarketSelectionViewModel>()
    private val service by injectUnsafe<MarketAnalytics>()

    val listView = HeaderedItemList()



    /**
     * If history is not a SingleCellGroup, the list is never attached to it and no error is
     * raised.
     */
    init {
        (history as? SingleCellGroup)?.setCell(listView)

        listView.refreshVisibility()
        // Impressions are reported with Place.MARKET_CMS_TOP as the placement.
        listView.addDecorator(CmsShownListener(Place.MARKET_CMS_TOP) { item, place ->
            viewModel.sendShownFeedback(item, place)
        })
    }

    override fun onAttachDelegate() {
        // Collection runs for as long as the delegate's coroutine scope stays active, so each new
        // emission rebuilds the list.
        requireCoroutineScope().launch {
            viewModel.topSelectionsFlow.collect { selections ->
                val isValid = selections.isNotEmpty()
                // An empty emission leaves the earlier list content in place, but it still reaches
                // the signal below.
                if (isValid) {
                    val baseTitle = section.data.title
                    val items = selections.map { ds ->
                        val previewData = ds.preview
                        // A selection without a preview yields empty title, image URL and deeplink
                        // strings.
                        val title = previewData?.title ?: ""
                        val imageUrl = previewData?.imageUrl ?: ""
                        val deeplink = previewData?.link?.link ?: ""
                        val backgroundStr = previewData?.backgroundColor
                        val titleColorStr = previewData?.textStyle?.textColor
                        // Missing or unparsable colors fall back to 0
                        val backgroundColor = backgroundStr.hexToIntColor() ?: 0
                        val titleColor = titleColorStr.hexToIntColor() ?: 0
                        val selectionPresentation = CmsSelectionItem(
                            title = title,
                            imageUrl = imageUrl,
                            deeplink = deeplink,
                            backgroundColor = backgroundColor,
                            titleColor = titleColor,
                            campaignId = ds.campaignId,
                            templateId = ds.templateId,
                            preview = ds.preview,
                            document = ds.document,
                            utm = ds.utm,
                            hasDoc = ds.hasDoc,
                            endDate = ds.endDate
                        )
                        return@map selectionPresentation
                    }

                    // The whole list is replaced with a single cell titled from the section data.
                    listView.update(
                        CmsMarketSelectionCell(
                            title = baseTitle,
                            items = items
                        ),
                        true
                    )
                }
                // This is reached for empty and non-empty emissions alike, so awaiting callers are
                // not held up by an empty result.
                waitable.signal()
            }
        }
    }

    override fun onDetachDelegate() {
        with(viewModel) {
            // Clears the feedback service that the shown listener reports impressions into.
            feedbackService.clear()
        }
    }

}
