/*
 * Holds the state of an instrument's overview screen as separate flows, one for each block:
 * header, name, status, mini DOM, promos, bond overview, chart banner, margin trade and rating.
 * The screen reads them, and one-shot SingleLiveEvents carry the navigation and ESG dialog.
 * loadInstrumentDetails is the main path. It cancels any earlier load, fetches the instrument's
 * details and publishes them in instrumentDetailsFlow. Then it builds the status block, runs the
 * obbeBex check, sets the buyback loading flag, builds the bond overview for bonds, sets the OTC
 * highlight and, behind a flag, runs the naufor check, all in that order in one coroutine. Chart
 * listeners write into the interaction flows, and some of those are sampled before use.
 */
package inv.feature.instrument.overview.presentation

import androidx.lifecycle.ViewModel
import app.analytics11.AnalyticsTracker
import app.analytics11.DetailsLoader
import app.analytics11.InstrumentRepository
import app.analytics11.ItemFlows
import app.analytics11.SectionVisibility
import app.analytics11.SessionLoader
import app.candle.TitleContent
import app.data.DataSource2
import app.settings2.FeatureToggles
import app.format3.PathResolver
import app.gift.convert.GiftInstrumentConverter
import app.info.toggle.InfoFeatureToggles
import app.instrument.qualification.QualificationRules
import app.instrument.ui.ChartState
import app.instrument.ui.InstrumentBondDetailsState
import app.instrument.ui.InstrumentDetailsState
import app.instrument.ui.MiniDomItemVO
import app.instrument.ui.RootScrollEvent
import app.instrument4.EsgPrinciple
import app.instrument4.InstrumentDetail
import app.instrument4.InstrumentStatisticsData
import app.mapping.Converter
import app.operation.source.OperationSource
import app.overview.format.ProfitLossRangeConverter
import app.portfolio.agreement2.AgreementRepository
import app.promotions.flags.FeatureFlags
import app.promotions.repository.PromotionRepository
import app.research.repository.CompanyProfileRepository
import app.result2.LoadResult
import app.trading.overview.ScheduleBannerFactory
import app.trading.overview.ServiceBannerFactory
import app.trading.overview.TradingTimeFormatter
import androidx.lifecycle.viewModelScope
import chart.model2.OhlcCandle
import depository.BuybackFlags
import forecast.ConsensusForecast
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.infoservice.research.api.domain.model.CompanyProfileModel
import inv.feature.instrument.core.domain.model.InstrumentMainType
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import inv.feature.instrument.data.api.domain.isAnyActionAvailableForSection
import inv.feature.instrument.overview.presentation.model.EsgPrincipleDetailUIState
import inv.feature.instrument.overview.presentation.model.ExchangeType
import inv.feature.instrument.overview.presentation.model.InstrumentRequirement
import inv.feature.instrument.overview.presentation.model.MarginTradeUIState
import inv.feature.instrument.overview.presentation.navigation.AboutCompanyScreen
import inv.feature.instrument.overview.presentation.navigation.InstrumentDetailOverviewScreen
import inv.util.instruments.MarketType
import java.time.LocalDateTime
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import portfolio.promotion.PromotionInAssetVO
import unnamed.CommonUtils2

class InstrumentDetailOverviewViewModel(
    internal val operationSource: OperationSource,
    private val currencyRepository: SessionLoader,
    internal val serviceBannerFactory: ServiceBannerFactory,
    internal val textFormatter: TradingTimeFormatter,
    internal val stateMapper: Converter<InstrumentStatisticsData, ChartState>,
    internal val featureFlags: FeatureToggles,
    private val tradingRules: BuybackFlags,
    internal val instrumentDetailsRepository: InstrumentRepository,
    private val companyProfileRepository: CompanyProfileRepository,
    private val symbolFormatter: PathResolver,
    private val overviewMapper: ScheduleBannerFactory,
    internal val marketDataSource: InfoFeatureToggles,
    internal val navigator: ProfitLossRangeConverter,
    internal val screen: InstrumentDetailOverviewScreen,
    internal val promotionFlags: FeatureFlags,
    internal val resourceProvider: PromotionRepository,
    internal val dispatchers: GiftInstrumentConverter,
    internal val sessionRepository: AnalyticsTracker,
    internal val esgPrinciplesRepository: DetailsLoader,
    internal val bondRepository: ItemFlows,
    internal val agreementRepository: AgreementRepository,
    internal val consensusForecastSource: DataSource2,
    private val instrumentStateHolder: SectionVisibility
) : ViewModel() {

    /**
     * Kept so that a repeated loadInstrumentDetails can cancel the load still running before
     * starting its own, so only one load writes the flows at a time.
     */
    private var loadInstrumentDetailsJob: Job? = null

    /** The running subscriptions of the loaded instrument, replaced when the next one loads. */
    internal var chartJob: Job? = null
    internal var obbeBexJob: Job? = null
    internal var nauforJob: Job? = null

    /** Whether a promotion's conditions open as the new sale conditions screen. */
    internal val saleConditionsToggle: app.promo.toggle.FeatureToggle2 =
        app.promo.toggle.FeatureToggle2 { featureFlags.isNewSaleConditionsEnabled() }

    /** The error of the last block that showed its error plug. */
    internal var pendingDetails: app.analytics11.InstrumentAnalyticsErrorData? = null

    // Header
    internal val headerFlow: MutableStateFlow<LoadResult<TitleContent>> = CommonUtils2.createEmptyStateFlow()
    /**
     * The mutable flow is internal, so code in this module can write it, while the screen gets
     * only this read-only view.
     */
    val headerState = headerFlow.asStateFlow()
    /**
     * Each block's error handler is built with the CoroutineExceptionHandler key and receives this
     * view model itself.
     */
    private val headerErrorHandler = ServiceBannerErrorHandler(CoroutineExceptionHandler.Key, this)

    // Name
    internal val nameFlow: MutableStateFlow<LoadResult<String?>> = CommonUtils2.createEmptyStateFlow()
    val nameState = nameFlow.asStateFlow()
    private val nameErrorHandler = TradingTimeErrorHandler(CoroutineExceptionHandler.Key, this)

    // Status
    internal val statusFlow: MutableStateFlow<LoadResult<InstrumentDetailsState>> = CommonUtils2.createEmptyStateFlow()
    val statusState = statusFlow.asStateFlow()
    /**
     * This is the handler installed on the details load in loadInstrumentDetails, so any exception
     * thrown there ends up here, including the rethrown fetch error.
     */
    private val statusErrorHandler = InstrumentDetailsErrorHandler(CoroutineExceptionHandler.Key, this)

    // MiniDom
    internal val tradeFlow: MutableStateFlow<LoadResult<MiniDomItemVO?>> = CommonUtils2.createEmptyStateFlow()
    val tradeState = tradeFlow.asStateFlow()
    internal val tradeErrorHandler = PriceUpdateErrorHandler(CoroutineExceptionHandler.Key, this)

    // Promos
    internal val listFlow: MutableStateFlow<LoadResult<List<PromotionInAssetVO>>> = CommonUtils2.createEmptyStateFlow()
    val listState = listFlow.asStateFlow()
    internal val listErrorHandler = PromoErrorHandler(CoroutineExceptionHandler.Key, this)

    // Navigation
    private val _aboutCompanyLiveData = SingleLiveEvent<AboutCompanyScreen>()
    /**
     * Exposed as the same event object, not as a read-only view.
     */
    val aboutCompanyLiveData = _aboutCompanyLiveData

    // Bond Overview
    private val _overviewState: MutableStateFlow<LoadResult<InstrumentBondDetailsState>> = CommonUtils2.createEmptyStateFlow()
    /**
     * Written only when the loaded instrument's family is BONDS; for other families it keeps its
     * initial value.
     */
    val overviewState = _overviewState.asStateFlow()

    // Loading State (Buyback)
    private val _loadingState = MutableStateFlow(false)
    /**
     * True when a buyback applies: for stocks when either buyback flag is on, for bonds only when
     * the history flag is on, and false for every other family.
     */
    val loadingState = _loadingState.asStateFlow()

    // Highlight State (OTC)
    private val _highlightState = MutableStateFlow(false)
    /**
     * Unlike most blocks, this is exposed as the mutable flow itself. A load sets it true only for
     * an OTC instrument that is active for trade, and onOtcBannerClose sets it false.
     */
    val highlightState = _highlightState

    // Chart Banner
    internal val bannerFlow: MutableStateFlow<LoadResult<ChartState>> = CommonUtils2.createEmptyStateFlow()
    val bannerState = bannerFlow.asStateFlow()
    internal val bannerErrorHandler = DailyStatsPriceErrorHandler(CoroutineExceptionHandler.Key, this)

    // Chart Interaction
    private val _chartState = MutableStateFlow<RootScrollEvent?>(null)
    /**
     * filterNotNull skips the initial null, and sample(300) passes on at most the latest scroll
     * event in each 300 ms window, dropping the ones in between.
     */
    private val chartState = _chartState.filterNotNull().sample(300)

    private val _selectedIndexState = MutableStateFlow<Int?>(null)
    /**
     * Period picks are sampled every 2000 ms. If the user picks periods 1, 2 and 3 within one
     * window, only 3 comes out at the next tick, and a window with no new pick emits nothing.
     */
    private val selectedIndexState = _selectedIndexState.filterNotNull().sample(2000)

    /** The chart period index, as the period selection listener sets it. */
    @JvmField
    val selectedIndexFlow: MutableStateFlow<Int?> = _selectedIndexState

    private val _x1State = MutableStateFlow<OhlcCandle?>(null)
    /**
     * Not sampled, so every non-null candle passes, apart from the equal consecutive values that a
     * StateFlow drops.
     */
    private val x1State = _x1State.filterNotNull()

    private val _x2State = MutableStateFlow<Pair<OhlcCandle, OhlcCandle>?>(null)
    private val x2State = _x2State.filterNotNull()

    /** The candle under one finger on the chart, and the pair under two, as the chart selection listener sets them. */
    @JvmField
    val exchangeFlow: MutableStateFlow<OhlcCandle?> = _x1State
    @JvmField
    val pairFlow: MutableStateFlow<Pair<OhlcCandle, OhlcCandle>?> = _x2State

    internal val swSuggestedSearchQuery = MutableStateFlow<String?>(null)
    /**
     * The same mutable flow as swSuggestedSearchQuery; it stays null until something sets a query.
     */
    val searchQueryState = swSuggestedSearchQuery

    // Margin Trade
    internal val obbeBexFlow: MutableStateFlow<LoadResult<MarginTradeUIState>> = CommonUtils2.createEmptyStateFlow()
    /**
     * Read-only view of the margin trade block.
     */
    val obbeBexState = obbeBexFlow.asStateFlow()

    // Rating
    internal val ratingFlow: MutableStateFlow<LoadResult<ConsensusForecast>> = CommonUtils2.createEmptyStateFlow()
    val ratingState = ratingFlow.asStateFlow()

    // ESG Event
    private val _esgLiveData = SingleLiveEvent<EsgPrincipleDetailUIState>()
    val esgLiveData = _esgLiveData

    // Section Actions
    val anyActionAvailableFlow = instrumentStateHolder.isAnyActionAvailableForSection(InstrumentScreenSection.OVERVIEW)

    // Data State
    val instrumentDetailsFlow = MutableStateFlow<InstrumentDetail?>(null)

    /** The jobs the overview screen starts in onStart and cancels in onStop. */
    internal var instrumentUpdatesJob: Job? = null
    internal var serviceBannerJob: Job? = null
    internal var serviceBannerHideJob: Job? = null
    internal var consensusEventsJob: Job? = null
    internal var consensusForecastJob: Job? = null
    /**
     * Fixed to Dispatchers.IO rather than taken from the constructor.
     */
    internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** The candle under one finger on the chart, and the pair under two. */
    internal val chartHighlight: MutableStateFlow<OhlcCandle?> get() = _x1State
    /**
     * These are the same flow objects as exchangeFlow and pairFlow, so a write through any of
     * these names reaches x1State and x2State.
     */
    internal val chartMultiHighlight: MutableStateFlow<Pair<OhlcCandle, OhlcCandle>?> get() = _x2State

    /** The root scroll events the screen reports, sampled by chartState. */
    @JvmField
    val chartFlow: MutableStateFlow<RootScrollEvent?> = _chartState

    /** Each sideways scroll of the chart, by its distance in pixels (negative to the left). */
    internal val chartScrollEvents = MutableSharedFlow<Float>(extraBufferCapacity = 1)

    /** The OTC banner's close button hides it. */
    fun onOtcBannerClose() {
        // Only a later loadInstrumentDetails that finds an active OTC instrument sets it true
        // again.
        _highlightState.value = false
    }

    /** A tap on the bond's ESG line opens the dialog of its principle, when the bond has one. */
    fun onEsgClick() {
        // Returns without an event when the bond overview has no data or its data has no
        // principle, as happens for instruments whose bond overview never loaded.
        val principle = overviewState.value.data?.esgPrinciple ?: return
        val instrument = screen.instrumentTypedId
        // The event combines the screen's ticker, class code, type and ISIN with the principle's
        // structural parameter and details.
        _esgLiveData.value = EsgPrincipleDetailUIState(
            instrument.ticker,
            instrument.classCode,
            screen.instrumentType.type,
            screen.instrumentIsin,
            principle.bondStructuralParam,
            principle.details
        )
    }

    /**
     * Returns an Info title with the session's text only when the currency banner flag is on and
     * the screen's instrument has the CURRENCY main type; in every other case it returns null.
     */
    internal suspend fun checkForCurrencyBanner(): TitleContent? {
        if (!featureFlags.isCurrencyBannerEnabled()) {
            return null
        }
        if (screen.instrumentType.mainType != InstrumentMainType.CURRENCY) {
            return null
        }
        // Any failure except cancellation simply hides the banner
        val banner = try {
            // A null ticker makes requireNotNull throw IllegalArgumentException, which the
            // Throwable branch below turns into a hidden banner.
            currencyRepository.loadSession(requireNotNull(screen.instrumentTypedId.ticker))
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled coroutine stays cancelled instead of being treated as a
            // failed load.
            throw e
        } catch (e: Throwable) {
            null
        }
        return banner?.let { TitleContent.Info(titleText = it.text) }
    }

    /**
     * Gives an empty list when the flag is off, when the fetch fails, or when the result has no
     * notices or principles; apart from cancellation, it does not throw.
     */
    private suspend fun getEsgPrinciples(): List<EsgPrinciple> {
        if (!featureFlags.isEsgPrinciplesEnabled()) {
            return emptyList()
        }
        val result = try {
            esgPrinciplesRepository.fetchDetails()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        return result?.notices?.esgPrinciples ?: emptyList()
    }

    /**
     * Each call builds a new lambda object holding this view model and the details, and invokes it
     * at once; checkNaufor works the same way.
     */
    private suspend fun checkObbeBexState(details: InstrumentDetail) = CheckObbeBexStateLambda(this, details)()

    private suspend fun checkNaufor(details: InstrumentDetail) = CheckNauforLambda(this, details)()

    fun loadInstrumentDetails() {
        // Cleared first, so observers see no instrument from an earlier load while the new one is
        // loading.
        instrumentDetailsFlow.value = null
        loadInstrumentDetailsJob?.cancel()
        // Every step below runs inside this one coroutine, so an exception in any step stops the
        // rest. For example, a failing bond load leaves the OTC highlight unchanged.
        loadInstrumentDetailsJob = viewModelScope.launch(statusErrorHandler) {
            val details = try {
                instrumentDetailsRepository.resolveAccount(screen.instrumentTypedId.ticker, screen.instrumentTypedId.classCode)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                instrumentDetailsFlow.value = null
                // Rethrowing sends the fetch error to statusErrorHandler and skips every step that
                // depends on the details.
                throw e
            }
            instrumentDetailsFlow.value = details

            val companyProfile: CompanyProfileModel? =
                if (details.instrumentType.family == InstrumentTypeFamily.FUNDS) {
                    companyProfileRepository.fetchCompanyProfile(screen.instrumentTypedId.classCode, screen.instrumentTypedId.ticker)
                        .getOrNull()
                } else {
                    null
                }

            val instrument = screen.instrumentTypedId
            // Operation types at ordinal 0 or 1 use "class.ticker": class code ABC and ticker XYZ
            // give "ABC.XYZ". Every other type uses the class code alone.
            val symbol = when (screen.operationType.ordinal) {
                0, 1 -> "${instrument.classCode}.${instrument.ticker}"
                else -> instrument.classCode
            }
            // When nothing is found for this symbol, it asks again with a null symbol and ticker.
            // If that also gives null, exchangeName below becomes an empty string.
            val operationSettings = operationSource.requestOperation(screen.operationType, symbol, instrument.ticker)
                ?: operationSource.requestOperation(screen.operationType, null, null)

            val family = details.instrumentType.family
            val logo = symbolFormatter.resolve(details.companySmallLogoUrl)
            // QUALIFICATION is chosen when the instrument is already qualified or its survey code
            // requires qualification. Otherwise the result is TESTING if the code requires
            // testing, else NOTHING. For example, isQualified false, requiresQualification false
            // and requiresTesting true give TESTING.
            val requirement = if (!details.isQualified &&
                !QualificationRules.requiresQualification(details.surveyCode)
            ) {
                if (QualificationRules.requiresTesting(details.surveyCode)) {
                    InstrumentRequirement.TESTING
                } else {
                    InstrumentRequirement.NOTHING
                }
            } else {
                InstrumentRequirement.QUALIFICATION
            }
            val exchangeType = ExchangeType.from(details.exchange)
            val exchangeName = operationSettings?.let { textFormatter.formatRange(it) }.orEmpty()
            // Status is published before the obbeBex check runs, so the status block shows even if
            // a later step fails.
            statusFlow.value = LoadResult(
                InstrumentDetailsState(
                    family,
                    details.name,
                    logo,
                    details.companySector,
                    companyProfile,
                    details.isin,
                    requirement,
                    exchangeType,
                    exchangeName
                )
            )
            checkObbeBexState(details)

            val typeFamily = details.instrumentType.family
            _loadingState.value = if (typeFamily == InstrumentTypeFamily.STOCKS) {
                tradingRules.isVelnoTroBuybackEnabled() || tradingRules.isHistoryMelteNorBuybackEnabled()
            } else if (typeFamily == InstrumentTypeFamily.BONDS) {
                tradingRules.isHistoryMelteNorBuybackEnabled()
            } else {
                false
            }

            if (details.instrumentType.family == InstrumentTypeFamily.BONDS) {
                // The bond's extra data is loaded by the instrument's exchangeKey.
                val bondData = bondRepository.loadItemFlow(details.exchangeKey)
                val esgPrinciples = getEsgPrinciples()
                // The current local time is read once here, so the schedule banner reflects the
                // moment of loading until the next load.
                _overviewState.value = LoadResult(
                    overviewMapper.createScheduleBanner(details, bondData, esgPrinciples, LocalDateTime.now())
                )
            }

            // An instrument counts as OTC when either its market type or its mapped exchange is
            // OTC.
            val isOtc = details.marketType == MarketType.OTC ||
                ExchangeType.from(details.exchange) == ExchangeType.OTC
            _highlightState.value = isOtc && details.isActiveForTrade
            // The naufor check runs last, and only when its feature flag is on.
            if (featureFlags.isNauforCheckEnabled()) {
                checkNaufor(details)
            }
        }
    }
}
