/*
 * Keeps the promo banner state for a portfolio section and refreshes it from agreement coordinator
 * info. Each load cancels the previous one. It either uses the given info once or follows the
 * coordinator info flow, reloading on each distinct value. Each load asks the section checker for
 * the top banner and publishes it together with the agreement, or Idle when nothing new is found.
 * A collector started at construction resets the state whenever the session turns inactive, and a
 * shown banner is reported to analytics and to the feedback sink.
 */
package inv.feature.portfolio.promo.presentation.delegate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contentapi.FeedbackSink
import app.feedback4.FeedbackEventFactory
import app.feedback4.CalsaNor
import app.auth3.SessionController
import app.portfolio.PortfolioFormatter
import app.portfolio8.PortfolioAgreementChecker
import agreement.coordinator.CoordinatorInfoSource
import banner.analytics.BannerAnalytics
import common.result2.Result2
import inv.feature.portfolio.manager.PortfolioSectionType
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import portfolio.agreement.model.SectionData
import preview2.PreviewItem

internal class PromoBannerViewModel(
    @JvmField internal val repository: FeedbackSink,
    private val sectionStateProvider: PortfolioAgreementChecker,
    private val bannerSource: CoordinatorInfoSource,
    @JvmField internal val analytics: BannerAnalytics,
    private val featureToggle: PortfolioFormatter,
    private val agreementsProvider: SessionController
) : ViewModel() {
    
    internal var loading = false
    /**
     * Holds the running load so that the next loadBanners call can cancel it before starting
     * another.
     */
    private var loadJob: Job? = null
    
    private val mutableState = MutableStateFlow(
        value = SectionData(
            state = Result2<CalsaNor>(Result2.Idle),
            agreement = null
        )
    )
    /**
     * Same instance as mutableState, so every write below is what observers of state receive.
     */
    val state: MutableStateFlow<SectionData> = mutableState
    
    init {
        // Сбрасывает баннер, когда флаг становится false.
        viewModelScope.launch {
            // Because distinctUntilChanged comes before the filter, a run of false values resets
            // the state once per transition, and an initial false also resets it.
            agreementsProvider
                .observeActive()
                .distinctUntilChanged()
                .filter { isActive -> !isActive }
                .collect {
                    mutableState.value = SectionData(
                        state = Result2<CalsaNor>(Result2.Idle),
                        agreement = null
                    )
                }
        }
    }
    
    /**
     * Загружает баннеры через Agreement Coordinator.
     */
    fun loadBanners(
        currentBanners: LinkedHashSet<PreviewItem>,
        initialInfo: AgreementCoordinatorInfo?
    ) {
        // Stops the earlier collector so two loads cannot race to write the state.
        loadJob?.cancel()
        
        loadJob = viewModelScope.launch {
            if (featureToggle.isAvailable()) {
                // A null initialInfo loads nothing and leaves the current state as it is.
                initialInfo?.let { loadBanner(it, currentBanners) }
            } else {
                bannerSource
                    .coordinatorInfoFlow()
                    .distinctUntilChanged { old, new ->
                        if (old is AgreementCoordinatorInfo.Agreed &&
                            new is AgreementCoordinatorInfo.Agreed
                        ) {
                            // Two Agreed values are treated as equal when their agreement numbers
                            // match, even if other fields differ, so no reload happens; every
                            // other pair is compared with equals.
                            old.agreementNumber == new.agreementNumber
                        } else {
                            old == new
                        }
                    }
                    .collectLatest { initialInfo ->
                        loadBanner(initialInfo, currentBanners)
                    }
            }
        }
    }
    
    /**
     * Загружает данные баннера.
     */
    private suspend fun loadBanner(
        agreement: AgreementCoordinatorInfo,
        currentBanners: Set<PreviewItem>
    ) {
        // Only Agreed, Pending and Unavailable fetch a banner; any other info clears the state to
        // Idle with no agreement.
        when (agreement) {
            is AgreementCoordinatorInfo.Agreed,
            is AgreementCoordinatorInfo.Pending,
            is AgreementCoordinatorInfo.Unavailable -> {
                coroutineScope {
                    launch {
                        val result = loadBannerSectionState(
                            sectionType = PortfolioSectionType.TOP_BANNER,
                            agreementCoordinatorInfo = agreement,
                            banners = currentBanners
                        )
                        
                        // Prevents a load cancelled during the fetch from overwriting state
                        // published by a newer load.
                        ensureActive()
                        
                        mutableState.value = SectionData(result, agreement)
                    }
                }
            }
            
            else -> {
                mutableState.value = SectionData(Result2<CalsaNor>(Result2.Idle), null)
            }
        }
    }
    
    /**
     * Загружает состояние баннера.
     */
    private suspend fun loadBannerSectionState(
        sectionType: PortfolioSectionType,
        agreementCoordinatorInfo: AgreementCoordinatorInfo,
        banners: Set<PreviewItem>
    ): Result2<CalsaNor> {
        val banner = sectionStateProvider.fetchSectionInfo(
            sectionType,
            agreementCoordinatorInfo
        )
        
        // A null result gives Idle, and so does a banner whose preview item is already in the
        // given set. For example, if the set holds item X and the fetch returns a banner for X,
        // the result is Idle, so a banner already on screen is not published again.
        if (banner != null && !banner.previewItem.let { it in banners }) {
            return Result2(banner)
        } else {
            return Result2(Result2.Idle)
        }
    }
    
    /**
     * Отслеживает показ баннера.
     */
    fun trackBannerShown(banner: CalsaNor) {
        val place = banner.place
        val previewData = banner.previewItem
        val campaignId = previewData.campaignId
        
        // Analytics receives the campaign id and the raw value of the banner's place.
        analytics.trackBannerPreviewShown(
            campaignId,
            place.value
        )
        
        val event = FeedbackEventFactory.createEvent(
            banner,
            FeedbackEvent.FeedbackType.SHOWN
        )
        
        // A SHOWN feedback event built from the whole banner is submitted along with its preview
        // data.
        repository.submitFeedback(
            event,
            previewData
        )
    }
}
