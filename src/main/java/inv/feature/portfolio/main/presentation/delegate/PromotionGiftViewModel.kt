/*
 * Loads gift promotions for the portfolio's brokerage agreements and exposes them as view state
 * for the currently selected agreement. loadPromotions cancels earlier work, fetches positions and
 * gifts, stores the result in giftState and fills priceByInstrument, then starts a loop that
 * refreshes gift prices every three seconds. combinedState joins giftState with the coordinator
 * info flow, so a change in either recomputes the output. Polling must start only after giftState
 * holds gifts, because the loop reads the gift list once, when it starts.
 */
package inv.feature.portfolio.main.presentation.delegate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import agreement.coordinator.CoordinatorInfoSource
import app.display.DesignInstrumentId
import inv.network.entity.agreement.Agreement.AgreementType
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import inv.feature.portfolio.pref.api.domain.model.DiffPeriod
import inv.feature.promotions.api.domain.model.GiftInstrument
import inv.feature.promotions.api.domain.model.PromotionFromType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import portfolio.promotion.PortfolioPromotionVO
import app.portfolio.positions2.PositionsRepository
import app.promotions.repository.PromotionRepository
import app.promotions.flags.FeatureFlags
import promotions2.PromotionForAgreement
import common.result2.Result2

class PromotionGiftViewModel(
    private val promotionRepository: PromotionRepository,
    internal val promotionEligibility: FeatureFlags,
    private val agreementRepository: PositionsRepository,
    coordinatorInfoSource: CoordinatorInfoSource,
) : ViewModel() {

    /**
     * While this is non-null, startUpdatingPromotionPrice returns at once. Only loadPromotions
     * sets it back to null, so a loop stopped by a failure is not restarted until the next load.
     */
    internal var priceUpdateJob: Job? = null
    private var loadJob: Job? = null

    /**
     * Null means there is nothing to show, and combinedState turns it into Idle.
     */
    private val giftState = MutableStateFlow<PromotionForAgreement?>(null)

    /**
     * Takes only the first emission of positions and throws when that result is a failure. Only
     * brokerage agreement numbers are kept.
     */
    private suspend fun getGiftsWithFirstAgreement(): PromotionForAgreement {
        val portfolio = agreementRepository.observePositions(
            null
        ).first().getOrThrow()
        val agreementNumberList = portfolio.agreements
            .filter { it.type == AgreementType.BROKERAGE }
            .map { it.number }
        val gifts = promotionRepository.loadGifts(
            PromotionFromType.PORTFOLIO
        )
        // showOnOpenAccount is true when the all-agreements flag is on or there are no brokerage
        // agreements. Gifts without an instrument list are skipped, and the remaining lists are
        // flattened into one list. Banners are paired with their promotion id.
        return PromotionForAgreement(
            agreementNumberList = if (promotionEligibility.getGiftsInPortfolioAllBa()) {
                agreementNumberList
            } else {
                // With the flag off, numbers [A, B] become [A]. An empty list stays empty.
                agreementNumberList.take(1)
            },
            gifts = gifts.mapNotNull { gift ->
                gift.giftInstrument
            }
                .flatten(),
            showOnOpenAccount = promotionEligibility.getGiftsInPortfolioAllBa() ||
                agreementNumberList.isEmpty(),
            banners = gifts.mapNotNull { gift ->
                gift.banner?.let {
                    gift.promotionId to it
                }
            }
        )
    }

    /**
     * Производит подгрузку данных по акции каждые три секунды для обновления цены.
     * Прерывает обновление, если не удалось подгрузить данные по акции.
     */
    internal fun startUpdatingPromotionPrice() {
        if (priceUpdateJob != null) return
        // The list is read once, so every poll filters the original instruments, not the last
        // refreshed ones.
        val giftList = this@PromotionGiftViewModel.giftState.value?.gifts
        if (giftList.isNullOrEmpty()) {
            return
        }
        try {
            priceUpdateJob = viewModelScope.launch {
                while (isActive) {
                    // The wait comes before the request, so the first refresh lands three seconds
                    // after the loop starts.
                    delay(timeMillis = 3000)
                    val result: Result<List<GiftInstrument>> = try {
                        Result.success(
                            promotionRepository.filterGifts(
                                giftList
                            )
                        )
                    } catch (e: CancellationException) {
                        // Rethrowing lets the loop stop promptly when it is cancelled during
                        // filterGifts.
                        throw e
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                    result.onSuccess { giftWithPriceList ->
                        val state = this@PromotionGiftViewModel.giftState.value
                        // copy keeps the agreements, banners and showOnOpenAccount. If the state
                        // was cleared meanwhile, it stays null.
                        this@PromotionGiftViewModel.giftState.value = state?.copy(
                            gifts = giftWithPriceList
                        )
                    }.onFailure {
                        // This cancels the polling coroutine itself, so the next delay throws and
                        // the loop ends.
                        cancel()
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // A failure to start the price updates is ignored
        }
    }

    fun loadPromotions() {
        // When either flag is off, nothing runs and giftState keeps its previous value.
        if (promotionEligibility.isPromotionsEnabled() &&
            promotionEligibility.getGiftsInPortfolio()
        ) {
            // Both jobs are cancelled first so that an older load or poll cannot overwrite the new
            // state.
            priceUpdateJob?.cancel()
            priceUpdateJob = null
            loadJob?.cancel()
            loadJob = null
            loadJob = viewModelScope.launch {
                val result: Result<PromotionForAgreement> = try {
                    Result.success(getGiftsWithFirstAgreement())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                // Any load failure becomes null, and so does a result with neither gifts nor
                // banners.
                val gift = result.getOrNull()
                this@PromotionGiftViewModel.giftState.value = if (
                    gift != null &&
                    (gift.gifts.isNotEmpty() || gift.banners.isNotEmpty())
                ) {
                    // Maps class code and ticker to promotion id. It is replaced only on a
                    // non-empty result, so an empty or failed load leaves the previous map in
                    // place.
                    priceByInstrument = gift.gifts.associate { gift ->
                        DesignInstrumentId(
                            gift.classcode,
                            ticker = gift.ticker
                        ) to gift.promotionId
                    }
                    gift
                } else {
                    null
                }
                // For a banners-only result or a null state, this returns without polling.
                startUpdatingPromotionPrice()
            }
        }
    }

    var priceByInstrument: Map<DesignInstrumentId, String> = emptyMap()
    val combinedState: Flow<Result2<PortfolioPromotionVO>> =
        combine(
            giftState,
            coordinatorInfoSource.coordinatorInfoFlow()
        ) { promotions, coordinatorInfo ->
            promotions?.let {
                // Agreed shows gifts only for an agreement in the list. Overall shows them only
                // when showOnOpenAccount is set. Any other case gives null, which the elvis turns
                // into Idle.
                when (coordinatorInfo) {
                    is AgreementCoordinatorInfo.Agreed -> {
                        if (promotions.agreementNumberList.contains(coordinatorInfo.agreementNumber)) {
                            Result2(
                                PortfolioPromotionVO(
                                    promotions.gifts,
                                    period = coordinatorInfo.period,
                                    banners = promotions.banners
                                )
                            )
                        } else {
                            null
                        }
                    }

                    is AgreementCoordinatorInfo.Overall -> {
                        if (
                            promotions.showOnOpenAccount
                        ) {
                            // The overall view always uses the ALL period, whatever period the
                            // coordinator holds.
                            Result2(
                                PortfolioPromotionVO(
                                    promotions.gifts,
                                    period = DiffPeriod.ALL,
                                    banners = promotions.banners
                                )
                            )
                        } else {
                            null
                        }
                    }

                    else -> null
                }
            } ?: Result2<PortfolioPromotionVO>(Result2.Idle)
        }
}
