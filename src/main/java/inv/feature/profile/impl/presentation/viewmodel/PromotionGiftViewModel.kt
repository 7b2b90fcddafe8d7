/*
 * Loads the profile's promotion gifts when both promotion flags allow it, reports a show event for
 * each loaded gift and publishes the list. A failed load publishes an empty list; cancellation is
 * passed on.
 */
package inv.feature.profile.impl.presentation.viewmodel

import promotions.PromotionEventTracker as AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import inv.feature.promotions.api.domain.model.PromotionFromType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import app.promotions.flags.FeatureFlags
import app.promotions.model.PromotionWithGift
import app.promotions.repository.PromotionRepository
import androidx.lifecycle.viewModelScope

class PromotionGiftViewModel(
    private val promotionSettings: FeatureFlags,
    private val promotionInteractor: PromotionRepository,
    private val tracker: AnalyticsTracker,
) : ViewModel() {

    val mutablePromotionsData = MutableLiveData<List<PromotionWithGift>>()
    val promotionsData: LiveData<List<PromotionWithGift>> = mutablePromotionsData

    /**
     * Both flags must be true; for example, promotions enabled but giftsInProfile false gives
     * false, and reload() then does nothing, leaving promotionsData unchanged.
     */
    fun isReloadAvailable(): Boolean =
        promotionSettings.isPromotionsEnabled()
                && promotionSettings.giftsInProfile

    fun reload() {
        if (isReloadAvailable()) {
            viewModelScope.launch {
                // Cancellation is rethrown, any other failure yields no list
                val list =
                    try {
                        Result.success(promotionInteractor.loadGifts(PromotionFromType.PROFILE))
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }.getOrNull()
                // Only a successful load reaches tracking; a failed or empty load sends no events.
                list?.forEach {
                    tracker.onProfilePromotionsShow(it.promotionId, it.viewed)
                }
                // A failure and a load with no gifts both publish an empty list, so observers
                // cannot tell them apart.
                mutablePromotionsData.value = list ?: emptyList()
            }
        }
    }
}
