package inv.feature.market.main.composite.presentation.sections.cmsmarketselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.feature.sbercmsservice.api.domain.models.Place
import app.market.flows.FeedbackRepository
import preview2.PreviewItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class CmsMarketSelectionViewModel(
    private val marketService: MarketRepository,
    val feedbackService: FeedbackRepository
) : ViewModel() {

    /**
     * With no replay, a list emitted while nothing collects is dropped, so a collector must
     * subscribe before the matching load call.
     */
    private val topSelections: MutableSharedFlow<List<PreviewItem>> = MutableSharedFlow()
    val topSelectionsFlow: Flow<List<PreviewItem>> = topSelections

    private val bottomSelections: MutableSharedFlow<List<PreviewItem>> = MutableSharedFlow()
    val bottomSelectionsFlow: Flow<List<PreviewItem>> = bottomSelections

    fun loadBottomCmsSelection() {
        viewModelScope.launch {
            val selections = feedbackService.fetchFeedbackOptions(Place.MARKET_CMS_BOTTOM)
            // Emit suspends until current subscribers take the list, so selectCampaign runs after
            // delivery.
            bottomSelections.emit(selections)
            // Only the first selection's campaign is reported, and nothing is reported for an
            // empty result.
            if(selections.isNotEmpty()) {
                marketService.selectCampaign(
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
                marketService.selectCampaign(
                    Place.MARKET_CMS_TOP.value,
                    selections.first().campaignId.toString()
                )
            }
        }
    }
}
