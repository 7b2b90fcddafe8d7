/*
 * Loads the top and bottom CMS selections from FeedbackRepository when the view model is created
 * and publishes each list through its own shared flow. Each non-empty result is reported to
 * analytics using the first item's campaign id. sendShownFeedback turns a displayed
 * CmsSelectionItem back into a PreviewItem and sends it to the repository together with a SHOWN
 * feedback event.
 */
package inv.feature.market.main.composite.presentation.sections.cmsmarketselection

import marketanalytics.MarketAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.feature.sbercmsservice.api.domain.models.Place
import app.cms.CmsSelectionItem
import app.market.flows.FeedbackRepository
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import preview2.PreviewItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.time.ZonedDateTime

internal class CmsMarketSelectionViewModel(
    val feedbackService: FeedbackRepository,
    private val marketService: MarketAnalytics
) : ViewModel() {

    /**
     * With replay of 1, the latest list reaches collectors that subscribe after loading has
     * finished, for example a delegate that attaches later.
     */
    private val topSelections: MutableSharedFlow<List<PreviewItem>> = MutableSharedFlow(replay = 1)
    val topSelectionsFlow: Flow<List<PreviewItem>> = topSelections

    init {
        loadTopCmsSelection()
    }

    private val bottomSelections: MutableSharedFlow<List<PreviewItem>> = MutableSharedFlow(replay = 1)
    val bottomSelectionsFlow: Flow<List<PreviewItem>> = bottomSelections

    /**
     * This init block must stay after the bottomSelections declaration, because init blocks and
     * property initializers run in source order. A launch that starts immediately would otherwise
     * emit into a field that is not yet set.
     */
    init {
        loadBottomCmsSelection()
    }

    fun loadBottomCmsSelection() {
        viewModelScope.launch {
            val selections = feedbackService.fetchFeedbackOptions(Place.MARKET_CMS_BOTTOM)
            // With replay the list is kept for later collectors, and selectCampaign runs after
            // current subscribers take it.
            bottomSelections.emit(selections)
            // Only the first selection is reported. A list of three campaigns sends one
            // preview-show event carrying the first campaignId.
            if(selections.isNotEmpty()) {
                marketService.trackBannerPreviewShow(
                    Place.MARKET_CMS_BOTTOM.value,
                    selections.first().campaignId.toString()
                )
            }
        }
    }

    fun loadTopCmsSelection() {
        viewModelScope.launch {
            val selections = feedbackService.fetchFeedbackOptions(Place.MARKET_CMS_TOP)
            topSelections.emit(selections)
            if(selections.isNotEmpty()) {
                marketService.trackBannerPreviewShow(
                    Place.MARKET_CMS_TOP.value,
                    selections.first().campaignId.toString()
                )
            }
        }
    }

    /**
     * The event is stamped with the current time and leaves its last two fields null. The caller
     * chooses the place, so the same method serves top and bottom cards.
     */
    fun sendShownFeedback(cmsItem: CmsSelectionItem, place: Place) {
        with(cmsItem) {
            val feedbackEvent = FeedbackEvent(
                campaignId,
                templateId,
                place,
                FeedbackEvent.FeedbackType.SHOWN,
                ZonedDateTime.now(),
                null,
                null
            )
            // The item is rebuilt from the card's fields. Title, image and colours are not copied
            // separately because they travel inside preview.
            val storedItem = PreviewItem(
                campaignId = campaignId,
                templateId = templateId,
                preview = preview,
                document = document,
                utm = utm,
                hasDoc = hasDoc,
                endDate = endDate
            )
            feedbackService.sendFeedback(feedbackEvent, storedItem)
        }
    }
}
