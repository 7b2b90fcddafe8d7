/*
 * Loads a promotion's details into a view-state LiveData and handles the user accepting the gift.
 * Construction runs reload, which fetches details for the offer and promotion pair, converts them,
 * caches the result in promotion and publishes ContentReady, or Error on failure. After a
 * successful load with an offer id, it can also save a feedback record when the flag is on.
 * acceptGift checks the promotion's status and moves the state to Empty or Loading; if the check
 * throws, it posts an error message and restores the cached content. Analytics events get the
 * promotion id plus the gift id, or the offer id when there is no gift id.
 */
package inv.feature.promotions.impl.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import datasource2.VelnoTroMeetingDataSource
import promotions.gift.sell.PromotionInfoModel
import app.details.items.PromotionItemConverter
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.promotions.impl.domain.model.PromotionException
import app.promotion.ui.PromotionInfoState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import promotions.PromotionEventTracker
import app.promotions.model.PromotionFeedbackModel
import app.promotions.flags.FeatureFlags

internal class PromotionViewModel(
    private val repository: VelnoTroMeetingDataSource,
    private val mapper: PromotionItemConverter,
    private val promotionId: String,
    private val giftId: String?,
    private val offerId: String?,
    private val analytics: PromotionEventTracker,
    internal val config: FeatureFlags
): ViewModel() {

    /**
     * Starts as Hidden, and reload sets it back to Hidden before each fetch.
     */
    internal val state = MutableLiveData<SellGiftViewState>(SellGiftViewState.Hidden)
    val stateLive: LiveData<SellGiftViewState> get() = state

    internal val navigationEvent = SingleLiveEvent<Any>()

    private val errorEvent = SingleLiveEvent<String>()
    val errorEventLive: LiveData<String> get() = errorEvent

    /**
     * Holds the last converted details and stays null until a reload succeeds; acceptGift uses it
     * to bring back ContentReady after a failed check.
     */
    private var promotion: PromotionInfoState? = null

    init {
        reload()
    }

    /**
     * Passes giftId when present, otherwise offerId, so every tracker call in this class gets the
     * same id pair.
     */
    internal fun invokeWithIds(block: (String, String?) -> Unit) {
        block(promotionId, giftId ?: offerId)
    }

    fun acceptGift() {
        invokeWithIds(analytics::onStocksAsGiftReceiveClick)
        // Idle is shown while the status request runs.
        state.value = SellGiftViewState.Idle
        viewModelScope.launch {
            // Catches every throwable except cancellation, so a cancelled scope still stops the
            // coroutine instead of being reported as an error.
            val promoStatusResult: Result<Boolean> = try {
                Result.success(repository.hasDetails(code = promotionId))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            promoStatusResult.exceptionOrNull()?.let { error ->
                invokeWithIds(analytics::onStocksAsGiftReceiveErrorShow)

                // Only a PromotionException carries a description; any other throwable posts the
                // fallback text.
                val exception = error as? PromotionException
                val errorDescription = exception?.description ?: ""
                errorEvent.value = errorDescription
                // If no load has succeeded yet, the state stays Idle.
                promotion?.also { state.value = SellGiftViewState.ContentReady(it) }
            }

            promoStatusResult.onSuccess { status ->
                if (status) {
                    state.value = SellGiftViewState.Empty
                } else {
                    invokeWithIds(analytics::onStocksAsGiftReceiveErrorShow)
                    state.value = SellGiftViewState.Loading
                }
            }

        }
    }

    fun reload() {
        state.value = SellGiftViewState.Hidden

        viewModelScope.launch {
            val detailsResult: Result<PromotionInfoModel> = try {
                Result.success(repository.findDetailsByPair(offerId = offerId, code = promotionId))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            detailsResult.onSuccess { data ->
                val converted = mapper.convert(data)
                promotion = converted
                state.value = SellGiftViewState.ContentReady(converted)

                // Feedback is saved only when an offer id exists and feedbackConnection is
                // enabled, in a separate coroutine so the content is published without waiting for
                // it.
                offerId?.also { id ->
                    if (config.feedbackConnection) {
                        this@PromotionViewModel.viewModelScope.launch {
                            try {
                                // Example: an id of "INPUT_CACHE" is saved as "INPUT", and any
                                // other id is saved unchanged; id is non-null here, so source is
                                // null only in that case.
                                val source = if (id == "INPUT_CACHE") null else id

                                val sourceFixed = source ?: "INPUT"

                                val model = PromotionFeedbackModel(promotionId, sourceFixed)

                                repository.saveSettings(model)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Throwable) {
                                // feedback failures are ignored
                            }
                        }

                    }
                }

            }.onFailure { error ->
                invokeWithIds(analytics::onStocksAsGiftErrorShow)
                // The promotion field keeps any value from an earlier successful load.
                state.value = SellGiftViewState.Error(error)
            }
        }
    }

}
