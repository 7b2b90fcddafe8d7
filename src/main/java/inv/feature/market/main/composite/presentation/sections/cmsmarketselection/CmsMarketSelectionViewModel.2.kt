package inv.feature.market.main.composite.presentation.sections.cmsmarketselection

import analytics.MarketAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cms.CmsSelectionItem
import app.market.flows.FeedbackRepository
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import preview2.PreviewItem
import java.time.ZonedDateTime

internal class CmsMarketSelectionViewModel(
    val feedbackService: FeedbackRepository,
    private val marketService: MarketAnalytics
): ViewModel() {
    /**
     * replay = 1 lets a collector that subscribes after loading still receive the latest list.
     */
    private val _topSelectionsFlow = MutableSharedFlow<List<PreviewItem>>(replay = 1)
    val topSelectionsFlow = _topSelectionsFlow

    /**
     * Each init block must follow the flow it loads into. Init blocks and property initializers
     * run in declaration order, so an earlier launch could see an uninitialized flow.
     */
    init {
        loadTopCmsSelection()
    }

    private val _bottomSelectionsFlow = MutableSharedFlow<List<PreviewItem>>(replay = 1)
    val bottomSelectionsFlow = _bottomSelectionsFlow

    init {
        loadBottomCmsSelection()
    }

    private fun loadTopCmsSelection() {
        viewModelScope.launch {
            _topSelectionsFlow.emit(feedbackService.getTopSelections())
        }
    }

    private fun loadBottomCmsSelection() {
        viewModelScope.launch {
            _bottomSelectionsFlow.emit(feedbackService.getBottomSelections())
        }
    }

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
            // Rebuilds the stored item from the presentation fields, so the repository receives
            // the same data as the original selection.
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
