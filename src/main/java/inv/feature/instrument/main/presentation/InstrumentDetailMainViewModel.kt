/*
 * Loads one instrument for a detail screen and publishes the results through state flows and
 * one-shot navigation events. loadInstrument fetches the detail, then the enabled sections, then
 * the market data, and logs analytics errors along the way. It then fills the screen state, the
 * favourite flag, the subscriptions flag, the subscription parameters and the action state, in
 * that order. The loaded instrument is kept in instrumentDetail, which later callbacks read, so
 * they do nothing until a load has succeeded. The companion helpers take the view model as an
 * argument and rethrow CancellationException; other failures become Failure results, analytics
 * errors or rethrown exceptions.
 */
package inv.feature.instrument.main.presentation

import account.ConnectivityChecker
import androidx.lifecycle.ViewModel
import com.apollographql.apollo3.exception.ApolloHttpException
import decimals.DecimalUtils.percent as divisor
import decimals.isNonZero
import decimals.isPositive
import instrumentdomain.InstrumentScreenSectionsInteractor
import instrumentdomain.InstrumentActionInteractor
import instrumentdomain.InstrumentDetailMainInteractor
import instrument.detail.state.InstrumentDetailState
import instrument.detail.state.InstrumentMainDetailScreenState
import app.settings.DeviceInfoSource
import stateflow.setFailure as postResult
import app.analytics11.AnalyticsTracker
import app.analytics11.InstrumentAnalyticsCommonParams
import app.analytics11.InstrumentAnalyticsErrorData
import app.analytics11.ItemFlows
import app.analytics11.SectionVisibility
import app.instrument4.InstrumentDetail
import app.instrument4.InstrumentMarketData
import instrumentid.InstrumentId
import instrumentid.InstrumentRef
import instrumentcore.InstrumentSubType
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.instrument.core.domain.model.InstrumentMainType
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import inv.feature.instrument.core.domain.model.InstrumentType
import inv.feature.instrument.data.api.domain.InstrumentErrorPlugName
import inv.feature.instrument.data.api.domain.InstrumentErrorReason
import inv.feature.instrument.data.api.domain.InstrumentErrorType
import inv.feature.instrument.main.domain.model.InstrumentActionState
import inv.feature.instrument.main.domain.model.SellAvailableState
import inv.feature.promotions.api.presentation.model.AssetSellAvailableState
import inv.feature.promotions.api.presentation.model.PromotionForChoice
import inv.feature.instrument.main.presentation.exception.InstrumentUnavailableScreenException
import inv.feature.instrument.main.presentation.exception.LoadingFailureScreenException
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.feature.subscription.api.presentation.model.CreateSubscriptionParams
import inv.feature.welsaria.api.domain.models.InstrumentTutorialType
import inv.feature.welsaria.api.domain.models.Survey
import inv.network.entity.enums.OrderType
import inv.network.entity.enums.TransactionType
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import android.os.Bundle
import kotlinx.coroutines.launch
import app.result2.LoadResult
import logging.Logger2
import app.portfolio.slices.GlobalAssets
import inv.feature.instrument.main.domain.InstrumentMainFeatureToggles
import inv.feature.instrument.main.domain.FavoritesFeature
import app.portfolio.positions2.PositionsRepository
import app.gift.convert.PromotionChoiceConverter
import app.promotions.repository.PromotionRepository
import market.search.store.RecentlyWatchedStore
import androidx.lifecycle.viewModelScope
import app.auth3.SessionController
import domain.subscription.SubscriptionRepository
import unnamed.createEmptyStateFlow

/**
 * Screen model for one instrument. Loading happens in loadInstrument; the lifecycle callbacks
 * below only re-run checks, send analytics or turn clicks into navigation events.
 */
class InstrumentDetailMainViewModel internal constructor(
    internal val detailRepository: InstrumentDetailMainInteractor,
    private val instrumentRepository: InstrumentScreenSectionsInteractor,
    private val scope: SessionController,
    private val instrumentActionInteractor: InstrumentActionInteractor,
    private val eventTracker: DeviceInfoSource,
    private val featureToggles: InstrumentMainFeatureToggles,
    private val subscriptionRepository: SubscriptionRepository,
    private val analyticsRepository: RecentlyWatchedStore,
    internal val errorHandler: AnalyticsTracker,
    private val accountRepository: ConnectivityChecker,
    private val portfolioRepository: PositionsRepository,
    private val resourceProvider: PromotionChoiceConverter,
    private val marketDataRepository: ItemFlows,
    internal val promotionsInteractor: PromotionRepository,
    internal val sectionVisibility: SectionVisibility,
) : ViewModel() {

    /**
     * Holds the running loadInstrument coroutine so that a new load cancels the previous one
     * before starting its own.
     */
    private var loadingJob: Job? = null
    internal var analyticsSource: String? = null
    /**
     * Holds the recheck started by onStart. A second onStart cancels it, and
     * cancelInstrumentDetailChanges cancels and clears it.
     */
    private var pendingJob: Job? = null
    internal var selectedIndex = -1
    /**
     * Holds a LoadResult whose value is either the Loading marker, a Failure, or the built screen
     * state. getOrderTypeName and the screen-show analytics tell these apart by checking
     * value.value.
     */
    internal val detailStateMutable = createEmptyStateFlow<InstrumentMainDetailScreenState>()
    val detailState: StateFlow<LoadResult<InstrumentMainDetailScreenState>> = detailStateMutable.asStateFlow()
    internal val favoriteStateMutable = createEmptyStateFlow<Boolean>()
    val favoriteState = favoriteStateMutable.asStateFlow()
    internal val hasSubscriptionsMutable = createEmptyStateFlow<Boolean>()
    val hasSubscriptions: StateFlow<LoadResult<Boolean>> = hasSubscriptionsMutable.asStateFlow()
    private val mainTypeMutable = createEmptyStateFlow<InstrumentActionState>()
    val mainType = mainTypeMutable.asStateFlow()
    internal var currentSearch = ""
    private val subscriptionParamsMutable = createEmptyStateFlow<CreateSubscriptionParams>()
    val subscriptionParams: StateFlow<LoadResult<CreateSubscriptionParams>> = subscriptionParamsMutable.asStateFlow()

    /**
     * One-shot navigation events, so a screen that observes again does not replay a previous sell
     * or asset navigation.
     */
    private val navigationEventsMutable = SingleLiveEvent<InstrumentDetailState>()
    val navigationEvents get() = navigationEventsMutable
    /**
     * The handlers receive this view model. The detail handler is passed to the loading coroutine
     * at launch, so an exception rethrown by fetchDetail ends that coroutine and reaches it.
     */
    private val detailExceptionHandler = DetailsErrorHandler(this)
    private val marketExceptionHandler = FavoriteErrorHandler(this)
    private val subscriptionExceptionHandler = SubscriptionErrorHandler(this)
    private val fallbackExceptionHandler = ActionErrorHandler()
    /**
     * Null while a load is in progress or after fetchDetail failed; set only by fetchDetail on
     * success.
     */
    private val instrumentDetail = MutableStateFlow<InstrumentDetail?>(null)

    internal companion object {
        // Inclusive on both ends. For example, statuses 404, 503 and 600 count as loading
        // failures, while 302 does not.
        val httpErrorRange = 400..600

        fun analyticsInstrumentScreenShow(
            model: InstrumentDetailMainViewModel,
            openedAgreement: Boolean?,
        ) {
            // The outer value is the LoadResult and the inner value is its content. When the
            // content is the Loading or Failure marker, no state exists yet and no event is sent.
            val value = model.detailState.value.value
            val state = (if (value is LoadResult.Failure || value is LoadResult.Loading) null else value)
                as InstrumentMainDetailScreenState?
            if (state != null) {
                // Runs in viewModelScope, so the event is dropped if the view model is cleared
                // first.
                model.viewModelScope.launch {
                    model.analyticsInstrumentScreenShow(state, openedAgreement)
                }
            }
        }

        private fun hasOpenedAgreement(
            model: InstrumentDetailMainViewModel,
            assets: GlobalAssets?,
        ): Boolean? {
            // A missing assets object gives null, meaning unknown. An agreements list with no
            // OPENED entry gives false.
            val list = assets?.agreements ?: return null
            return list.any { it.status == Agreement.AgreementStatus.OPENED }
        }

        private suspend fun checkIsFavorite(
            model: InstrumentDetailMainViewModel,
            instrumentId: InstrumentId,
        ) {
            // With an inactive session the flow keeps whatever value it had before; it is not
            // reset.
            if (!model.isScopeActive()) return
            model.favoriteStateMutable.run {
                try {
                    // Loading is posted first so observers can show progress.
                    // CancellationException is rethrown so a cancelled job ends quietly without
                    // posting Failure.
                    value = LoadResult(LoadResult.Loading)
                    val isFavorite = model.detailRepository.isInstrumentAvailable(instrumentId)
                    value = LoadResult(isFavorite)
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Throwable) {
                    // setFailure, imported under this name, receives the failure and the flow it
                    // belongs to.
                    postResult(LoadResult.Failure(ex), this)
                }
            }
        }

        private suspend fun checkHasSubscriptions(
            model: InstrumentDetailMainViewModel,
            code: String,
        ) {
            if (!model.isScopeActive()) return
            model.hasSubscriptionsMutable.run {
                try {
                    value = LoadResult(LoadResult.Loading)
                    // getOrThrow turns a failed Result into an exception, which the catch below
                    // converts into a Failure value.
                    val subscriptions: List<*> = model.subscriptionRepository.loadChips(code).getOrThrow()
                    // True when at least one subscription exists for the code; an empty list gives
                    // false.
                    value = LoadResult(subscriptions.isNotEmpty())
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Throwable) {
                    postResult(LoadResult.Failure(ex), this)
                }
            }
        }

        private suspend fun fetchDetail(
            model: InstrumentDetailMainViewModel,
            market: String?,
            ticker: String?,
            classCode: String?,
        ): InstrumentDetail {
            // On failure the incorrect-link error is logged and instrumentDetail is cleared before
            // the exception is rethrown, so callbacks that read it stop working until a later load
            // succeeds.
            val instrument = try {
                model.detailRepository.findInstrument(market, ticker, classCode)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Throwable) {
                model.errorHandler.logFlow(
                    createIncorrectLinkError(
                        ticker,
                        classCode,
                        ex,
                    )
                )
                model.instrumentDetail.value = null
                throw ex
            }
            model.instrumentDetail.value = instrument
            return instrument
        }

        private fun createIncorrectLinkError(
            ticker: String?,
            classCode: String?,
            ex: Throwable,
        ): InstrumentAnalyticsErrorData {
            // Common params are built only when both ticker and classCode are known. The type is
            // UNKNOWN and the ISIN is empty because no instrument was loaded.
            val commonParams = if (ticker != null && classCode != null) {
                InstrumentAnalyticsCommonParams(
                    InstrumentId(ticker, classCode),
                    InstrumentType.UNKNOWN,
                    "",
                )
            } else {
                null
            }
            // The plug name follows the same rule as mapLoadingException. For example, an
            // ApolloHttpException with status 500 gives NOTHING_LOADED, and any other error gives
            // INSTRUMENT_UNAVAILABLE.
            val plugName = when (mapLoadingException(ex)) {
                is LoadingFailureScreenException -> InstrumentErrorPlugName.NOTHING_LOADED
                else -> InstrumentErrorPlugName.INSTRUMENT_UNAVAILABLE
            }
            return InstrumentAnalyticsErrorData(
                commonParams = commonParams,
                errorType = InstrumentErrorType.INCORRECT_LINK,
                InstrumentErrorReason.INCORRECT_LINK,
                tabName = "Обзор",
                plugName,
            )
        }

        private suspend fun fetchMarketData(
            model: InstrumentDetailMainViewModel,
            ref: InstrumentRef,
            type: InstrumentType,
            isin: String,
        ): InstrumentMarketData? {
            // A market data failure is not fatal here. It is logged as MARKET_DATA and turned into
            // null, so the screen still loads without prices.
            return try {
                model.marketDataRepository.loadItemFlow(ref)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Throwable) {
                model.errorHandler.logFlow(
                    InstrumentAnalyticsErrorData(
                        commonParams = InstrumentAnalyticsCommonParams(
                            ref.id,
                            type,
                            isin,
                        ),
                        errorType = InstrumentErrorType.MARKET_DATA,
                    )
                )
                null
            }
        }

        // Chooses the exception type for the error screen from the failure: an HTTP error in
        // httpErrorRange, or anything else.
        internal fun mapLoadingException(ex: Throwable): RuntimeException = when {
            ex is ApolloHttpException && ex.statusCode in httpErrorRange ->
                LoadingFailureScreenException()

            else -> InstrumentUnavailableScreenException()
        }

        fun toSellScreenState(
            state: SellAvailableState,
            instrument: InstrumentDetail,
        ): InstrumentDetailState = when (state) {
            // Selling and short selling both open the asset screen. UNAVAILABLE yields Idle, so no
            // navigation happens.
            SellAvailableState.AVAILABLE,
            SellAvailableState.AVAILABLE_FOR_SHORT_TRADE,
                -> InstrumentDetailState.Asset(instrument)

            // Short selling is allowed only after a test. The dialog gets a tutorial type, which
            // is IOS for the IOS_BOND subtype and NONE otherwise.
            SellAvailableState.AVAILABLE_FOR_SHORT_TRADE_AFTER_TESTING -> {
                val tutorialType = if (instrument.instrumentType.subType == InstrumentSubType.IOS_BOND) {
                    InstrumentTutorialType.IOS
                } else {
                    InstrumentTutorialType.NONE
                }
                // Lists the allowed position directions, or null when there are none
                val positionTypes = listOfNotNull(
                    if (instrument.forLongTrade) "Long" else null,
                    if (instrument.forShortTrade) "Short" else null,
                ).joinToString(",\n")
                // For example, an instrument for both long and short trade gives "Long,\nShort",
                // and one for short trade only gives "Short".
                InstrumentDetailState.TestingRequired(
                    instrument,
                    tutorialType = tutorialType,
                    hasMarginTag = positionTypes.takeIf { it.isNotEmpty() },
                )
            }

            SellAvailableState.UNAVAILABLE -> InstrumentDetailState.Idle
        }
    }

    /**
     * Reads the first emission of the positions flow and throws if it failed. Returns true when
     * any agreement slice holds a positive opened count for the instrument; a missing count counts
     * as zero.
     */
    internal suspend fun isPortfolioContainsInstrument(
        model: InstrumentDetailMainViewModel,
        instrument: InstrumentDetail,
    ): Boolean {
        val positions =
            model.portfolioRepository.observePositions(null).first().getOrThrow()
        return positions.agreementSlices.values.any {
            // Currencies are looked up by assetId as an ISO code through Currency.getInstance. A
            // blank assetId yields no count, and an assetId that is not a currency code makes
            // getInstance throw.
            val count = if (instrument.isCurrency) {
                instrument.assetId.takeIf(String::isNotBlank)
                    ?.let(Currency::getInstance)
                    ?.let(it::getCurrencyInfo)
                    ?.openedCount
            } else {
                it.slice.instruments[instrument.instrumentId]?.openedCount
            }
            (count ?: BigDecimal.ZERO).isPositive()
        }
    }

    private suspend fun surveyTitle(
        model: InstrumentDetailMainViewModel,
        code: String,
    ): String {
        // If the user info fails to load, the failure is logged and an empty survey list is used,
        // so the title falls back instead of failing.
        val surveys = try {
            model.accountRepository.getUserInfo(false).surveys
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Logger2.root.errorWithThrowable(ex, "Не получилось взять информацию о клиенте")
            emptyList<Survey>()
        }
        // Uses the additionalTitle of the first survey with a matching code, or an empty string
        // when there is no match or it has no title.
        return surveys
            .firstOrNull { it.code == code }
            ?.additionalTitle.orEmpty()
    }

    /**
     * Starts a fresh load of one instrument. Only an instrument fetch failure ends the load;
     * failures of market data and positions are absorbed. hasInstrumentExpandableSections allows
     * an expandable dividends or coupons section.
     */
    fun loadInstrument(
        market: String?,
        ticker: String?,
        classCode: String?,
        source: String?,
        hasInstrumentExpandableSections: Boolean,
    ) {
        // Cleared before the new job starts, so onStart, onAssetChosen and
        // onSubscriptionScreenClosed do nothing while the load runs.
        instrumentDetail.value = null
        loadingJob?.cancel()
        loadingJob = viewModelScope.launch(detailExceptionHandler) {
            // Both flows go to Loading together. subscriptionParams stays at Loading if no market
            // data arrives later.
            detailStateMutable.value = LoadResult(LoadResult.Loading)
            subscriptionParamsMutable.value = LoadResult(LoadResult.Loading)
            // A failure here propagates out of the coroutine, so none of the steps below run.
            val instrument = fetchDetail(this@InstrumentDetailMainViewModel, market, ticker, classCode)
            // The sections are needed before the screen state because they decide which expandable
            // section is shown.
            val features = instrumentRepository.getEnabledSections(instrument.instrumentId, instrument.instrumentType.family)
            val marketData =
                fetchMarketData(
                    this@InstrumentDetailMainViewModel,
                    instrument.exchangeKey,
                    instrument.instrumentType.type,
                    instrument.isin,
                )
            // Logs a MARKET_DATA_PRICE error when market data is missing or when any of last, bid,
            // offer and close prices is zero.
            if (marketData == null || !(marketData.lastPrice.isNonZero() && marketData.bidPrice.isNonZero()
                    && marketData.offer.isNonZero() && marketData.closePrice.isNonZero())
            ) {
                errorHandler.logFlow(
                    InstrumentAnalyticsErrorData(
                        commonParams = InstrumentAnalyticsCommonParams(
                            instrument.instrumentId,
                            instrument.instrumentType.type,
                            instrument.isin,
                        ),
                        errorType = InstrumentErrorType.MARKET_DATA_PRICE,
                    )
                )
            }
            with(instrument) {
                when {
                    // Currencies are not added to the recently watched list; every other main type
                    // is.
                    instrumentType.mainType == InstrumentMainType.CURRENCY -> Unit
                    else -> analyticsRepository.saveRecentlyWatched(
                        InstrumentId(instrumentId.ticker, instrumentId.classCode)
                    )
                }

                val title = detailRepository.getDisplayName(instrument)
                // DIVIDEND takes priority over COUPONS. For example, if both are enabled the
                // result is DIVIDEND, if only COUPONS is enabled the result is COUPONS, and if the
                // flag is false the result is null.
                val expandableSection = InstrumentScreenSection.DIVIDEND.takeIf {
                    hasInstrumentExpandableSections && InstrumentScreenSection.DIVIDEND in features
                } ?: InstrumentScreenSection.COUPONS.takeIf {
                    hasInstrumentExpandableSections && InstrumentScreenSection.COUPONS in features
                }
                val merged = InstrumentMainDetailScreenState(
                    instrument,
                    features,
                    marketData,
                    title,
                    expandableSection,
                )
                // Assets are null when positions fail to load. That null passes to the action
                // state and makes hasOpenedAgreement return null.
                val assets = portfolioRepository.observePositions(null)
                    .first().getOrNull()

                // The screen state is published before the favourite and subscription checks.
                // Those checks then run one after the other in this coroutine.
                detailStateMutable.value = LoadResult(merged)
                checkIsFavorite(this@InstrumentDetailMainViewModel, instrumentId)
                checkHasSubscriptions(this@InstrumentDetailMainViewModel, id)
                // Without market data, subscriptionParams stays at Loading and mainType keeps its
                // previous value.
                marketData?.let {
                    val currencyName = it.currency?.currencyCode.orEmpty()
                    // The last argument is the number of decimal places in the price step; it is 0
                    // when minStep is null.
                    subscriptionParamsMutable.value =
                        LoadResult(
                            CreateSubscriptionParams(
                                id,
                                currencyName,
                                it.mainPrice,
                                minStep?.let { minStep ->
                                    when {
                                        // For bonds the step is converted using the face value.
                                        // That is, bondFaceValue times minStep, divided by the
                                        // imported percent constant, before the scale is taken.
                                        instrumentType.type == InstrumentType.BOND -> {
                                            val multiplied = it.bondData.bondFaceValue * minStep
                                            multiplied.divide(divisor)
                                        }

                                        else -> minStep
                                    }.stripTrailingZeros().scale()
                                } ?: 0,
                            )
                        )
                    // The actions (buy, sell, account opening, promotions) follow from the market data.
                    mainTypeMutable.value =
                        LoadResult(instrumentActionInteractor.instrumentActionState(instrument, it, assets))
                }

                // Stored for later analytics, and set before the screen-show event below is sent.
                analyticsSource = source
                analyticsInstrumentScreenShow(
                    this@InstrumentDetailMainViewModel,
                    hasOpenedAgreement(this@InstrumentDetailMainViewModel, assets),
                )
            }
        }
    }

    /**
     * Delegates to the session controller. The favourite and subscription checks return early when
     * this is false.
     */
    fun isScopeActive() = scope.isActive()

    /** The favourites switch of the feature flags. */
    internal val favoritesFeature = FavoritesFeature { featureToggles.isFavoriteEnabled() }

    /** Favourites belong to the session, so they are offered only while it is active. */
    fun isFavoriteAvailable(): Boolean = isScopeActive()

    /** Subscription events go to the screen's analytics tracker. */
    internal val subscriptionAnalytics: AnalyticsTracker get() = errorHandler

    /** The loaded instrument's favourite flag, each time a check gives one. */
    val isFavourite: Flow<Boolean> = favoriteState.mapNotNull { it.value as? Boolean }

    /**
     * Checks again whether the loaded instrument is a favourite and has subscriptions, as they may
     * have changed while the screen was stopped. Nothing runs before an instrument is loaded.
     */
    fun onStart() {
        // Returns early when no instrument has been loaded or the last load failed.
        val instrument = instrumentDetail.value ?: return
        pendingJob?.cancel()
        pendingJob = viewModelScope.launch {
            checkIsFavorite(this@InstrumentDetailMainViewModel, instrument.instrumentId)
            checkHasSubscriptions(this@InstrumentDetailMainViewModel, instrument.id)
        }
    }

    /** Stops the checks that onStart began. */
    fun cancelInstrumentDetailChanges() {
        pendingJob?.cancel()
        pendingJob = null
    }

    /** The subscription screen may have added or removed subscriptions: they are checked again. */
    fun onSubscriptionScreenClosed() {
        val instrument = instrumentDetail.value ?: return
        // Not stored in pendingJob, so cancelInstrumentDetailChanges does not stop this check.
        viewModelScope.launch {
            checkHasSubscriptions(this@InstrumentDetailMainViewModel, instrument.id)
        }
    }

    /** A rebuilt view shows the screen again, so the screen-show event is sent again. */
    fun onViewRecreated() {
        // Passes null for the opened-agreement flag because positions are not reloaded here.
        analyticsInstrumentScreenShow(this, null)
    }

    /** The asset itself was chosen in the sale type choice: it is sold without a promotion. */
    fun onAssetChosen(@Suppress("UNUSED_PARAMETER") result: Bundle) {
        val instrument = instrumentDetail.value ?: return
        // Uses the stored instrument rather than the bundle's contents.
        navigationEventsMutable.value = InstrumentDetailState.Asset(instrument)
    }

    /**
     * Selling goes through the sale type choice when promotions are offered; otherwise the sell
     * state decides between the asset, the testing dialog and nothing.
     */
    fun onSellClick(instrument: InstrumentDetail) {
        // Ignores the click while the action state has not been loaded.
        val actionState = mainType.value.value as? InstrumentActionState ?: return
        // The badge flag sent with the click equals whether any promotions exist.
        analyticsSellClick(instrument, actionState.promotions.isNotEmpty())
        navigationEventsMutable.value = if (actionState.promotions.isNotEmpty()) {
            InstrumentDetailState.ChoiceDialog(
                instrument.instrumentId.ticker,
                instrument.isin,
                resourceProvider.convertAll(actionState.promotions) as List<PromotionForChoice>,
                when (actionState.sellAvailableState) {
                    SellAvailableState.AVAILABLE -> AssetSellAvailableState.AVAILABLE
                    SellAvailableState.AVAILABLE_FOR_SHORT_TRADE -> AssetSellAvailableState.AVAILABLE_FOR_SHORT_TRADE
                    else -> AssetSellAvailableState.UNAVAILABLE
                },
            )
        } else {
            toSellScreenState(actionState.sellAvailableState, instrument)
        }
    }

    fun onHowToBuyClicked(instrument: InstrumentDetail) {
        // Records the press on the analytics tracker under the instrument key.
        errorHandler.logPress(instrument.instrumentKey, "HowToBuy")
    }

    fun analyticsBuyClick(instrument: InstrumentDetail) {
        // Fire-and-forget: the click handler does not wait for the event to be sent.
        viewModelScope.launch {
            sendBuyClick(instrument)
        }
    }

    fun analyticsSellClick(instrument: InstrumentDetail, isBadgeShow: Boolean) {
        viewModelScope.launch {
            sendSellClick(instrument, isBadgeShow)
        }
    }

    /**
     * Returns null when no order type is forced, including when the screen state or market data is
     * not loaded yet.
     */
    fun getOrderTypeName(transactionType: TransactionType): String? {
        val value = detailState.value.value
        val state = (if (value is LoadResult.Failure || value is LoadResult.Loading) null else value)
            as InstrumentMainDetailScreenState?
        val marketData = state?.marketData ?: return null
        // A LIMIT order is forced when the relevant price is not positive. For example, BUY with
        // an offer of 0 gives "LIMIT", and SELL with a bid price of 101.5 gives null.
        return when (transactionType) {
            TransactionType.BUY -> if (marketData.offer.isPositive()) null else OrderType.LIMIT.name

            TransactionType.SELL -> if (marketData.bidPrice.isPositive()) null else OrderType.LIMIT.name
        }
    }
}
