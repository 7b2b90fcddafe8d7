/*
 * Loads the gift-sale screen for one promotion and offer, and runs the sale when the user
 * confirms. reload, started from init, fetches the sale state and maps ReadyToSell, NotCompleted
 * or a failure into the state LiveData, while InProgress is sent straight out as a one-shot
 * sold-status event. onButtonAction reads the SellGiftItem held in state and the account at
 * selectedIndex, requests the withdrawal, then publishes the resulting status or an error message,
 * raising and clearing loading around the request. Analytics events are logged for each screen
 * shown and each click.
 */
package inv.feature.promotions.impl.presentation.viewmodel

import accountstate.ActiveAccountViewState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import promotions.PromotionEventTracker
import app.promotion.ui.SellGiftState
import app.promotions.flags.FeatureFlags
import app.result2.LoadResult
import datasource2.VelnoTroMeetingDataSource
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.promotions.api.domain.model.ButtonAction
import inv.feature.promotions.impl.domain.model.PromotionException
import inv.feature.promotions.impl.presentation.model.SoldGiftStatusVO
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import promotions.gift.sell.BannerLimitModel
import promotions.gift.sell.SellState
import promotions.gift.sell.WithdrawalModel

internal class SellGiftViewModel(
    private val repository: VelnoTroMeetingDataSource,
    private val analytics: PromotionEventTracker,
    private val promotionId: String,
    private val offerId: String,
    private val sourceId: String,
    internal val featureToggles: FeatureFlags,
) : ViewModel() {

    /**
     * Holds Loading, a SellGiftItem, a NotCompletedItem or a Failure; onButtonAction only proceeds
     * while it holds a SellGiftItem.
     */
    private val mutableState = MutableLiveData<LoadResult<SellGiftState>>()
    val state: LiveData<LoadResult<SellGiftState>> = mutableState

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Index into the accounts of the current SellGiftItem, set from outside; it must lie within 0
     * until accounts.size when the sale coroutine runs.
     */
    var selectedIndex: Int = 0
    private var sellJob: Job? = null

    /**
     * One-shot events, so a status or message is delivered once rather than replayed to a new
     * observer.
     */
    private val mutableSoldStatus = SingleLiveEvent<SoldGiftStatusVO>()
    val soldStatus = mutableSoldStatus

    private val mutableMessage = SingleLiveEvent<String>()
    val message = mutableMessage

    // The key of a disclaimer file to open, sent once per banner action click.
    private val mutableDisclaimer = SingleLiveEvent<String>()
    val disclaimer = mutableDisclaimer

    init {
        reload()
    }

    internal fun reload() {
        // Set synchronously before launching, so observers see Loading at once, including on the
        // call from init.
        mutableState.value = LoadResult(LoadResult.Loading)
        viewModelScope.launch {
            try {
                val withdrawal = repository.findDetailsByKeys(promotionId, offerId)
                when (withdrawal) {
                    is SellState.ReadyToSell -> {
                        val accounts = repository.getAllDetails()
                        // The analytics flag reports whether the server sent a banner, even when
                        // the feature toggle below hides it.
                        analytics.onGiftSaleSaleShow(promotionId, offerId, sourceId, withdrawal.bannerLimit != null)
                        mutableState.value = LoadResult(SellGiftState.SellGiftItem(
                            title = withdrawal.title,
                            description = withdrawal.description.orEmpty(),
                            giftInstrument = withdrawal.instrumentInfo,
                            accounts = accounts,
                            button = withdrawal.button,
                            bannerLimit = if (featureToggles.maxSumControlBanner) withdrawal.bannerLimit else null,
                        ))

                    }

                    is SellState.NotCompleted -> {
                        analytics.onGiftSaleProhibitionScreenShow(promotionId, offerId, sourceId)
                        mutableState.value = LoadResult(
                            SellGiftState.NotCompletedItem(
                                title = withdrawal.title,
                                description = withdrawal.conditions.joinToString("\n", transform = { it.title }),
                            )
                        )
                    }

                    is SellState.InProgress -> {
                        // This branch never writes mutableState, so state keeps Loading while the
                        // sold-status event is sent.
                        val accounts = repository.getAllDetails()
                        val status = SoldGiftStatusVO(
                            withdrawal.title,
                            withdrawal.subtitle,
                            withdrawal.instrumentInfo,
                            accounts.buildRecipientLabel(withdrawal.agreement),
                            withdrawal.button.title,
                            withdrawal.button.action ?: ButtonAction.CLOSE,
                            withdrawal.state,
                            promotionId,
                            sourceId,
                        )
                        mutableSoldStatus.value = status
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being shown as a load
                // failure.
                throw e
            } catch (e: Throwable) {
                analytics.onGiftSaleSaleErrorShow(promotionId, offerId, sourceId)
                mutableState.value = LoadResult(LoadResult.Failure(e))
            }
        }
    }

    /** The limit banner's action: logged, then its disclaimer (when it has one) is opened. */
    fun onHintBannerActionClick(banner: BannerLimitModel) {
        analytics.onGiftSaleMaxSumBannerDisclaimerClick(promotionId, offerId, sourceId)
        banner.disclaimerModel?.let { mutableDisclaimer.value = it.fileKey }
    }

    fun onButtonAction(action: ButtonAction?) {
        when (action) {
            // Only CLOSE starts the sale; null and every other action are ignored.
            ButtonAction.CLOSE -> {
                analytics.onGiftSaleSaleClick(promotionId, offerId, sourceId)
                mutableLoading.value = true
                sellJob = viewModelScope.launch {
                    // Without a loaded SellGiftItem there is nothing to sell, so loading is
                    // cleared and the coroutine ends.
                    val current = state.value?.value as? SellGiftState.SellGiftItem ?: run {
                        mutableLoading.value = false
                        return@launch
                    }
                    val instrument = current.giftInstrument
                    val account = current.accounts[selectedIndex]
                    var details: WithdrawalModel? = null
                    try {
                        details = repository.findDetailsByTriple(
                            promotionId,
                            instrument.ticker,
                            account.key
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        analytics.onGiftSaleSuccessErrorShow(promotionId, offerId, sourceId)
                        // Only a PromotionException carries a description; any other error posts
                        // null to message.
                        mutableMessage.value = (e as? PromotionException)?.description
                    }
                    // details stays null after a failure, so no status is sent, but loading is
                    // still cleared below in both cases.
                    if (details != null) {
                        val status = SoldGiftStatusVO(
                            details.title,
                            details.subtitle,
                            details.giftInstrument,
                            current.accounts.buildRecipientLabel(details.agreement),
                            details.button.title,
                            details.button.action ?: ButtonAction.CLOSE,
                            details.state,
                            promotionId,
                            sourceId,
                        )
                        mutableSoldStatus.value = status
                    }
                    mutableLoading.value = false
                }
            }

            else -> Unit
        }
    }

    companion object {
        // Prefixes the agreement with the name of the matching account, if there is one.
        private fun List<ActiveAccountViewState>.buildRecipientLabel(agreement: String): String {
            val recipient = firstOrNull { it.key == agreement }
            return buildString {
                if (recipient != null) {
                    append(recipient.name)
                    append(" ")
                }
                append(agreement)
            }
        }
    }
}
