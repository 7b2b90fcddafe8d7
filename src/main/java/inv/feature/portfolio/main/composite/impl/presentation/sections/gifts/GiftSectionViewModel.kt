/*
 * Loads gift promotions for the portfolio screen and exposes them per portfolio item, while
 * remembering which promotion cards are expanded. A Resume lifecycle event starts a load, but only
 * when both feature flags are on; a Pause event cancels the load and the price polling. The load
 * reports analytics, publishes the list into a shared state flow, and then starts a loop that
 * refreshes gift prices from that same flow every 3 seconds. itemFlow combines that flow with
 * account preferences, so each portfolio item sees converted promotions or Idle.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.gifts

import promotions.PromotionEventTracker
import androidx.lifecycle.ViewModel
import app.promotions.flags.FeatureFlags
import app.portfolio.composite.GiftPreferenceRepository
import inv.network.entity.agreement.Agreement.AgreementType
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.common.PortfolioLifecycle
import inv.feature.portfolio.main.composite.impl.domain.model.giftSection.PortfolioGiftPreference
import inv.feature.portfolio.main.composite.impl.presentation.converter.giftSection.PromotionCreator
import inv.feature.promotions.api.domain.model.PromotionFromType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import portfolio2.AccountPreferences2
import app.draft.store.DraftRepository
import app.portfolio.positions2.PositionsRepository
import app.promotions.repository.PromotionRepository
import app.promotions.model.PromotionWithGift
import common.result2.Result2
import androidx.lifecycle.viewModelScope

class GiftSectionViewModel(
    private val authState: FeatureFlags,
    private val promotionRepository: PromotionRepository,
    private val agreementRepository: PositionsRepository,
    internal val analytics: PromotionEventTracker,
    private val promotionCreator: PromotionCreator,
    private val preferenceRepository: GiftPreferenceRepository,
    internal val pricingService: DraftRepository,
    lifecycle: SharedFlow<PortfolioLifecycle>,
) : ViewModel() {

    /**
     * Price polling loop. loadPromotions starts a new one only while this is null, so Resume and
     * Pause reset it to null after cancelling.
     */
    private var priceJob: Job? = null
    /**
     * The load launched on Resume. The polling loop waits until this job is no longer active
     * before updating prices.
     */
    private var promotionsJob: Job? = null

    /**
     * Set only after a non-empty list has been reported, so show analytics are sent at most once
     * for the life of this ViewModel, even across several Resumes.
     */
    private var instrumentsRegistered = false

    /**
     * An empty list makes getPromotions return Idle for every item.
     */
    internal val promotions: MutableStateFlow<List<PromotionWithGift>> = MutableStateFlow(emptyList())

    /**
     * Filled from the stored preference in init and updated by changeExpandedState. The whole map
     * is saved on each change.
     */
    internal val expandedStates: MutableMap<String, Boolean> = LinkedHashMap()

    /**
     * Items of these types get promotions without any agreement check.
     */
    private val supportedTypes = listOf(PortfolioItemType.AGGREGATION, PortfolioItemType.ONBOARDING_BROKERAGE)

    init {
        viewModelScope.launch {
            val preference = preferenceRepository.loadGiftPreference()
            // A missing stored preference leaves the map unchanged. Stored entries replace any
            // entry with the same id.
            expandedStates.putAll(preference?.promotionExpandableStates ?: emptyMap())
        }

        viewModelScope.launch {
            // collectLatest only stops the handling of the previous event. The jobs below run in
            // viewModelScope, so only the explicit cancels stop them.
            lifecycle.collectLatest {
                when (it) {
                    PortfolioLifecycle.Resume -> {
                        if (authState.isPromotionsEnabled() && authState.isGiftPriceEnabled()) {
                            // Cancelling both jobs before relaunching means a repeated Resume
                            // restarts the load. Clearing priceJob lets the new load start a fresh
                            // polling loop.
                            priceJob?.cancel()
                            priceJob = null
                            promotionsJob?.cancel()
                            promotionsJob = null

                            promotionsJob = viewModelScope.launch {
                                loadPromotions()
                            }
                        }
                    }

                    // Pause stops price polling and any promotions load still running; Resume
                    // starts them again.
                    PortfolioLifecycle.Pause -> {
                        priceJob?.cancel()
                        priceJob = null
                        promotionsJob?.cancel()
                        promotionsJob = null
                    }

                    else -> Unit
                }
            }
        }
    }

    fun itemFlow(
        item: PortfolioItem,
        portfolioConfig: Flow<AccountPreferences2>,
    ): Flow<Result2<Any>> {
        // Emits again whenever promotions or portfolioConfig changes. Each emission may query
        // positions again for agreement items.
        return combine(promotions, portfolioConfig) { list, prefs -> getPromotions(list, item, prefs) }
    }

    internal suspend fun getPromotions(
        list: List<PromotionWithGift>,
        item: PortfolioItem,
        prefs: AccountPreferences2,
    ): Result2<Any> {
        val promotions = list.takeIf { it.isNotEmpty() } ?: return Result2(Result2.Idle)

        return when {
            // Both branches convert with the chosen period. Any other item shows promotions only
            // if its agreement number passes the brokerage check.
            item.type in supportedTypes -> {
                Result2(promotions.map { promotionCreator.convert(it, prefs.chosenPeriod) })
            }

            canShowPromotionForCurrentAgreement(item) -> {
                Result2(promotions.map { promotionCreator.convert(it, prefs.chosenPeriod) })
            }

            else -> Result2(Result2.Idle)
        }
    }

    private suspend fun canShowPromotionForCurrentAgreement(item: PortfolioItem): Boolean {
        val agreements = getAgreementNumberList()
        // Items that are not agreement items have no number, so they get false.
        val number = (item as? PortfolioItem.AgreementPortfolioItem)?.number
        return number != null && number in agreements
    }

    private suspend fun getAgreementNumberList(): List<String> {
        // Reads only the first emission. A failed result gives an empty list, so agreement items
        // show nothing. Example: agreements A (brokerage), B (other), C (brokerage) give [A, C],
        // or just [A] when the flag is off.
        return agreementRepository.observePositions(null).first().getOrNull()
            ?.agreements
            ?.filter { it.type == AgreementType.BROKERAGE }
            ?.map { it.number }
            // Without the flag only the first brokerage agreement is taken into account
            ?.let { if (!authState.getGiftsInPortfolioAllBa()) it.take(1) else it }
            ?: emptyList()
    }

    fun changeExpandedState(id: String, isExpanded: Boolean) {
        expandedStates[id] = isExpanded
        // The copy is what gets saved, so changes made after this call do not alter the saved
        // value.
        val states = expandedStates.toMutableMap()
        viewModelScope.launch {
            preferenceRepository.saveGiftPreference(PortfolioGiftPreference(states))
        }
    }

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    private suspend fun loadPromotions() {
        // Any failure other than cancellation becomes an empty list. CancellationException is
        // rethrown so that Pause and Resume can still stop this load.
        val list = try {
            promotionRepository.loadGifts(PromotionFromType.PORTFOLIO)
        } catch (it: CancellationException) {
            throw it
        } catch (wtf: Throwable) {
            null
        } ?: emptyList()

        if (list.isNotEmpty() && !instrumentsRegistered) {
            list.forEach {
                when {
                    // Banner promotions report only a banner show. Other promotions report whether
                    // they have an end date, plus one event for each gift instrument.
                    it.banner != null -> analytics.onPortfolioPromotionBannerShow(it.promotionId)
                    else -> {
                        analytics.onPortfolioPromotionsShow(it.endDate != null, it.promotionId)

                        val instruments = it.giftInstrument
                        instruments?.forEach { instrument ->
                            analytics.onPortfolioPromotionInstrumentShow(
                                instrument.promotionId,
                                instrument.ticker,
                                instrument.isin,
                                instrument.hasWithdrawal,
                            )
                        }
                    }
                }
            }

            instrumentsRegistered = true
        }

        // An empty result is published too, so every item drops back to Idle.
        promotions.value = list

        if (priceJob == null) {
            try {
                priceJob = viewModelScope.launch {
                    // Refreshes the prices every 3 seconds once the promotions have finished loading
                    while (isActive) {
                        delay(3000)
                        val snapshot = promotions.value
                        // promotionsJob is the job running this load, so updates begin only after
                        // loadPromotions has returned. Example: the load ends, then the first
                        // refresh happens at the next 3-second tick.
                        if (promotionsJob?.isActive == false && snapshot.isNotEmpty()) {
                            try {
                                promotions.value = promotionRepository.updateGifts(snapshot)
                            } catch (cancel: CancellationException) {
                                throw cancel
                            } catch (ignored: Throwable) {
                                // This cancels the polling coroutine itself. Prices stay frozen
                                // until a Resume cancels it and starts a new load.
                                cancel()
                            }
                        }
                    }
                }
            } catch (cancel: CancellationException) {
                throw cancel
            } catch (ignored: Throwable) {
            }
        }
    }
}
