/*
 * Loads one regular analytic selection and exposes its header, parameter rows, article table,
 * instrument details and action button as LiveData for the screen. A call to
 * loadInstrumentSelection fetches the selection through the interactor and fills the shared fields
 * contentType, instrumentInfo, currency, tradingSettings and publicationBrand. It then builds
 * every screen state, starts market data updates and finally awaits getInstrument, which sets
 * details and calls loadAction to choose the action. startUpdateInstrument and the market data
 * callbacks read those shared fields, so they do nothing useful before a load has succeeded.
 * onCleared cancels the quote polling job.
 */
package inv.feature.infoservice.sollevel.impl.presentation.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics9.AnalyticsLogger
import app.analytics.selection2.SolleVelRepository
import androidx.lifecycle.viewModelScope
import app.settings2.FeatureToggles
import app.instrument5.InstrumentInfo2 as InstrumentInfo
import app.retry.ResourceManager
import app.selection.IndicatorExtended
import app.selection.MarketData
import app.selection.SelectionAnalyticInstrument
import app.selection.SelectionInstrument
import app.selection.disclaimer.DetailBlockTextViewState
import app.selection.disclaimer.ParameterViewState
import app.selection.disclaimer.RegularSelectionDisclaimerViewState
import app.selection.disclaimer.SelectionInstrumentActionViewState
import app.selection.disclaimer.SelectionInstrumentHeaderViewState
import app.selection.disclaimer.TitleViewState
import sollevel.format.SolleVelFormat
import app.selection.parameter.findDateType
import app.settings.market.MarketRefreshConfig
import app.space.SpaceViewState
import app.survey.SurveyState
import app.sync.QualificationChecker
import unnamed.CommonUtils2
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.feature.infoservice.sollevel.impl.domain.SelectionInstrumentInteractor
import inv.feature.infoservice.sollevel.impl.domain.model.PopupErrorType
import inv.feature.infoservice.sollevel.impl.domain.model.SelectionInstrumentActionType
import inv.feature.infoservice.sollevel.impl.domain.model.SelectionParameterType
import inv.network.entity.currency.CurrencyType
import inv.network.entity.enums.MainType
import inv.network.entity.instrument.Instrument
import instrument.view.DefaultItemMarker
import instrument.view.InstrumentItemFactory
import instrument.view.ItemMarker
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger2
import ru.melrano.investor.R
import share.instrument.models.presentation.AvailabilityForOpeningType
import logging.Logger

/**
 * ViewModel обычной подборки.
 */
internal class RegularSelectionInstrumentViewModel(
    solleVelRepository: SolleVelRepository,
    private val selectionInstrumentInteractor: SelectionInstrumentInteractor,
    private val marketConfig: MarketRefreshConfig,
    private val resources: Resources,
    private val analyticsLogger: AnalyticsLogger,
    featureToggles: FeatureToggles,
    internal val resourceManager: ResourceManager,
    qualificationChecker: QualificationChecker,
) : BaseSolleVelViewModel(solleVelRepository, qualificationChecker, featureToggles) {

    /**
     * Derived from the selection's main type. While null, no parameter rows are built, market data
     * updates are not started and no action is shown.
     */
    private var contentType: SolleVelContentType? = null
    /**
     * The selection instrument from the last successful load. Once it is set, later load failures
     * are no longer reported, and startUpdateInstrument needs it before polling can start.
     */
    private var instrumentInfo: SelectionAnalyticInstrument? = null
    /**
     * The full instrument from the last successful getInstrument call. While it is null, the first
     * success picks the default action, and a load shows the placeholder details.
     */
    internal var selectedInstrument: InstrumentInfo? = null
    /**
     * The quote polling job started by startUpdateInstrument. It is null before the first start
     * and is replaced only when it is no longer active.
     */
    private var updateJob: Job? = null
    /**
     * The profile fetched on each successful load. The availability badge and the details item
     * factory both read it.
     */
    private var tradingSettings: SurveyState? = null
    /**
     * Taken from the details item built in getInstrument. It is null when the factory returns no
     * item.
     */
    internal var availabilityType: AvailabilityForOpeningType? = null

    private val headerStateMutable = MutableLiveData<SelectionInstrumentHeaderViewState>()
    val headerState: LiveData<SelectionInstrumentHeaderViewState> = headerStateMutable

    /**
     * Mixes spacing items with ParameterViewState rows. The market data callback rewrites only the
     * rows and keeps the spacers in place.
     */
    private val paramsStateMutable = MutableLiveData<List<Any>>()
    val paramsState: LiveData<List<Any>> = paramsStateMutable

    /**
     * Holds DefaultItemMarker until the first instrument arrives, then the factory's item, which
     * may be null.
     */
    private val detailsStateMutable = MutableLiveData<ItemMarker?>()
    val details: LiveData<ItemMarker?> = detailsStateMutable

    private val tableStateMutable = MutableLiveData<List<Any>>()
    val table: LiveData<List<Any>> = tableStateMutable

    /**
     * Null hides the action. This happens when contentType is null.
     */
    private val actionMutable = MutableLiveData<SelectionInstrumentActionViewState?>()
    val action: LiveData<SelectionInstrumentActionViewState?> = actionMutable

    /**
     * Reports a selection load failure, but only while no selection has loaded yet.
     */
    private val errorsEvent = SingleLiveEvent<Throwable>()
    val errors: LiveData<Throwable> = errorsEvent

    /**
     * Reports every failed getInstrument call, including each failed polling tick.
     */
    private val loadErrorsEvent = SingleLiveEvent<Throwable>()
    val loadErrors: LiveData<Throwable> = loadErrorsEvent

    /**
     * Posted when a market data update fails, after which those updates are cancelled.
     */
    private val popups = SingleLiveEvent<PopupErrorType>()
    /**
     * Exposes the same event object. Its inferred type is SingleLiveEvent, not LiveData.
     */
    val popups2 = popups

    /**
     * Returns the base class's analyticsTracker, which also supplies the profile during a load.
     */
    val qualificationProvider: QualificationChecker get() = analyticsTracker

    /** The loaded publication's brand, which picks the disclaimer; known once the selection has loaded. */
    val selectionType: PublicationBrand get() = checkNotNull(publicationBrand)

    /** The quote polling job, which the screen stops when it pauses. */
    internal val updateJob2: Job? get() = updateJob

    /** The last load, repeated by [onRetryClicked]. */
    private var lastLoad: (() -> Unit)? = null

    /** Loads the selection again with the arguments of the last load, after an error. */
    fun onRetryClicked() {
        // Does nothing before the first load call. lastLoad is replaced at the start of each load,
        // so it repeats the latest arguments.
        lastLoad?.invoke()
    }

    /**
     * Defaults to RUB and is recomputed on each successful load. The header and the target price
     * row both read it.
     */
    var currency = CurrencyType.RUB

    /**
     * The same instance opens and closes the parameter list.
     */
    private val marginSpacingItem = SpaceViewState(R.dimen.ds_margin_medium)

    /**
     * Загрузить интрумент.
     */
    fun loadInstrumentSelection(
        analyticProjectCode: String,
        analyticBlockId: String,
        solleVelVersion: String,
        analyticArticleGuid: String,
        policyVersion: String
    ) {
        // Stored before the request starts, so a retry is available even when this load fails.
        lastLoad = { loadInstrumentSelection(analyticProjectCode, analyticBlockId, solleVelVersion, analyticArticleGuid, policyVersion) }
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // Only the project code, version and article GUID are sent. The block ID and policy
            // version are used only for analytics below.
            selectionInstrumentInteractor.getSelectionInstrument(
                analyticProjectCode,
                solleVelVersion,
                analyticArticleGuid
            ).onSuccess { value ->
                val instrument = value.instrument

                // Fetched before anything is built, because the badge and the details item read
                // it.
                tradingSettings = analyticsTracker.fetchProfile()
                // Once this is set, any failure of a later reload stays silent (see onFailure
                // below).
                instrumentInfo = instrument
                // Assigning this makes selectionType readable.
                publicationBrand = value.brandType
                // Compares names case-insensitively. An unknown main type string gives a null
                // mainType and so a null contentType.
                val mainType = MainType.values().firstOrNull {
                    it.value.equals(value.instrumentMainType, ignoreCase = true)
                }
                // Picks the first content type whose mainTypes contains the main type.
                contentType = mainType?.let { type ->
                    SolleVelContentType.values().firstOrNull { type in it.mainTypes }
                }
                // Foreign stocks and euro bonds use USD. Every other case, including a null
                // mainType, uses RUB.
                currency = when (mainType) {
                    MainType.STOCK_AND_DR,
                    MainType.BOND -> CurrencyType.RUB
                    MainType.STOCK_FOREIGN,
                    MainType.EUR_BOND -> CurrencyType.USD
                    else -> CurrencyType.RUB
                }

                // Parameter rows and market data updates exist only for a known content type. The
                // table, header and analytics below run either way.
                contentType?.let { type ->
                    val parameters = buildList<Any> {
                        // Adds the leading spacer. Any content type other than STOCKS or BONDS
                        // ends up with just the two spacers.
                        add(marginSpacingItem)
                        when (type) {
                            // Stocks get four rows in a fixed order: growth, target price in the
                            // selection currency, dividend yield and P/E. When an extended
                            // indicator is missing, its row has null value, period and type, and
                            // isEstimate is false.
                            SolleVelContentType.STOCKS -> with(instrument.marketData) {
                                add(
                                    ParameterViewState(
                                        SelectionParameterType.POTENTIAL_GROWTH,
                                        value = potentialGrowth,
                                        hint = R.string.analytic_selection_potential_growth_hint
                                    )
                                )
                                add(
                                    ParameterViewState(
                                        SelectionParameterType.TARGET_PRICE,
                                        value = targetPrice,
                                        currencyType = currency,
                                        hint = R.string.analytic_selection_target_price_hint
                                    )
                                )
                                val dividendExtended = extendedDD
                                add(
                                    ParameterViewState(
                                        SelectionParameterType.DIVIDEND_YIELD,
                                        value = dividendExtended?.value,
                                        isEstimate = dividendExtended?.isEstimate ?: false,
                                        period = dividendExtended?.period,
                                        extendedType = dividendExtended?.type,
                                        hint = R.string.analytic_selection_dividend_yield_hint
                                    )
                                )
                                val peExtended = extendedPE
                                add(
                                    ParameterViewState(
                                        SelectionParameterType.CURRENT_PE,
                                        value = peExtended?.value,
                                        isEstimate = peExtended?.isEstimate ?: false,
                                        period = peExtended?.period,
                                        extendedType = peExtended?.type,
                                        hint = R.string.analytic_selection_pe_hint
                                    )
                                )
                            }
                            // Bonds get a yield row, a coupon row, then one or two date rows.
                            SolleVelContentType.BONDS -> with(instrument.marketData) {
                                // instrumentInfo was set to this same instrument above, so this
                                // reads the receiver's market data. A yieldDateType of "MATDATE"
                                // gives YIELD_MATURITY, "OFFER" gives YIELD_OFFER, and anything
                                // else falls to the valueless UNKNOWN_YIELD row.
                                val yieldType = instrumentInfo?.marketData?.mapYieldDateParameter()
                                if (yieldType != null) {
                                    add(
                                        ParameterViewState(
                                            yieldType,
                                            value = effectiveYield
                                        )
                                    )
                                } else {
                                    // A placeholder row with no value, which a later market data
                                    // update can turn into a typed yield row.
                                    add(
                                        ParameterViewState(
                                            SelectionParameterType.UNKNOWN_YIELD
                                        )
                                    )
                                }
                                add(
                                    ParameterViewState(
                                        SelectionParameterType.COUPON_PERCENT,
                                        value = couponPercent
                                    )
                                )
                                // A yieldDateType of "OFFER" shows the offer date followed by the
                                // maturity date. "MATDATE" shows the maturity date only. Any other
                                // value shows an UNKNOWN_DATE placeholder.
                                when (instrumentInfo?.marketData?.mapDateParameter()) {
                                    SelectionParameterType.OFFER_DATE -> {
                                        add(
                                            ParameterViewState(
                                                SelectionParameterType.OFFER_DATE,
                                                value = offerDate
                                            )
                                        )
                                        add(
                                            ParameterViewState(
                                                SelectionParameterType.MATURITY_DATE,
                                                value = maturityDate
                                            )
                                        )
                                    }
                                    SelectionParameterType.MATURITY_DATE -> add(
                                        ParameterViewState(
                                            SelectionParameterType.MATURITY_DATE,
                                            value = maturityDate
                                        )
                                    )
                                    else -> add(
                                        ParameterViewState(
                                            SelectionParameterType.UNKNOWN_DATE
                                        )
                                    )
                                }
                            }
                            else -> Unit
                        }

                        // Runs on the list built so far and flags the last row whose type has a
                        // date type by mutating it. When no row matches, nothing is flagged.
                        filterIsInstance<ParameterViewState>().lastOrNull {
                            it.parameterType.findDateType() != null
                        }?.isLast = true
                        // Adds the trailing spacer after the isLast flag is set, so the spacer is
                        // never a candidate.
                        add(marginSpacingItem)
                    }

                    paramsStateMutable.value = parameters
                    // Assigned before market data updates start, and it names the instrument by
                    // ticker and class code.
                    analyticItems = listOf(SelectionInstrument(instrument.ticker, instrument.classCode))
                    // Passes true because this start follows a fresh load.
                    startUpdateMarketData(true)
                }

                // On a reload after instrument info has arrived, the current details stay in place
                // instead of reverting to the placeholder.
                if (selectedInstrument == null) detailsStateMutable.value = DefaultItemMarker

                // Builds the optional chapter title, then one text block per content block (with
                // an empty title when the block has none), then spacer, disclaimer and spacer.
                // With null content, only the last three items remain.
                val items = buildList<Any> {
                    val metadata = value.content
                    metadata?.chapterMetadata?.title?.content?.let { title ->
                        add(TitleViewState(title))
                    }

                    metadata?.blocks?.forEach { block ->
                        val title = block.blockMetadata.title?.content.orEmpty()
                        add(DetailBlockTextViewState(title, block.view.content))
                    }

                    add(SpaceViewState(R.dimen.ds_margin_xxmedium_large))
                    add(RegularSelectionDisclaimerViewState())
                    add(SpaceViewState(R.dimen.ds_margin_large))
                }

                tableStateMutable.value = items

                // A null isQualified is treated as true. tradingSettings was assigned just above
                // in this same success path.
                val availabilityIcon = CommonUtils2.badgeTypeFor(
                    instrument.isQualified ?: true,
                    instrument.surveyCode,
                    tradingSettings!!
                )

                // contentType may be null here, and the header is still posted.
                headerStateMutable.value = SelectionInstrumentHeaderViewState(
                    instrument.instrumentName,
                    contentType,
                    currencyType = currency,
                    logoUrl = instrument.logoUrl,
                    availabilityIcon
                )

                // Recorded on every successful load, retries included.
                analyticsLogger.trackConversion(
                    analyticProjectCode,
                    instrument.isin,
                    solleVelVersion,
                    policyVersion
                )

                // Awaited in the same coroutine, so details and action load after the table and
                // header. Its failure goes to loadErrors, and the result is ignored.
                getInstrument(instrument)
            }.onFailure { throwable ->
                if (instrumentInfo == null) {
                    errorsEvent.value = throwable
                    Logger2.root.debugWithThrowable(throwable, null)
                    analyticsLogger.logSession(analyticProjectCode, analyticBlockId, solleVelVersion)
                }
            }
        }
    }

    /**
     * Fetches the full instrument by ticker and class code. Both the load and every polling tick
     * call it, and it returns the interactor's Result unchanged.
     */
    private suspend fun getInstrument(instrument: SelectionAnalyticInstrument): Result<InstrumentInfo> =
        selectionInstrumentInteractor.getInstrument(instrument.ticker, instrument.classCode)
            .onSuccess { data ->
                if (selectedInstrument == null) actionMutable.value = toSelectionAction(data.instrument)
                selectedInstrument = data
                val item = InstrumentItemFactory.createItemByType(
                    data,
                    resources,
                    false,
                    null,
                    tradingSettings,
                    2
                )
                // Read from the freshly built item. A null item makes this null too.
                availabilityType = item?.availabilityForOpening
                detailsStateMutable.value = item
                // Called after selectedInstrument is assigned, because loadAction reads it.
                loadAction()
            }
            .onFailure { loadErrorsEvent.value = it }

    /**
     * Returns early without changing the action when the instrument or the content type is
     * missing. Otherwise it asks the interactor for an action state and falls back to the
     * TO_INSTRUMENT action when that state is null.
     */
    private suspend fun loadAction() {
        val selected = selectedInstrument ?: return
        val type = contentType ?: return
        actionMutable.value = selectionInstrumentInteractor.getActionState(selected)?.let { actionStateType ->
            SelectionInstrumentActionViewState(
                selected.instrument.id,
                selected.instrument.isin,
                selected.instrument.ticker,
                actionStateType,
                SolleVelFormat.toTradeItem(type)
            )
        } ?: toSelectionAction(selected.instrument)
    }

    /**
     * Returns null when contentType is null, which hides the action.
     */
    private fun toSelectionAction(instrument: Instrument): SelectionInstrumentActionViewState? =
        contentType?.let {
            SelectionInstrumentActionViewState(
                instrument.id,
                instrument.isin,
                instrument.ticker,
                SelectionInstrumentActionType.TO_INSTRUMENT,
                SolleVelFormat.toTradeItem(it)
            )
        }

    /**
     * Запустить автоматическое обновление котировок инструмента.
     */
    fun startUpdateInstrument() {
        // Starts polling only when no job is active; a null, finished or cancelled job counts as
        // inactive. Before a successful load, instrumentInfo is null and nothing starts.
        if (updateJob?.isActive != true) {
            instrumentInfo?.let { instrument ->
                updateJob = viewModelScope.launch {
                    // Each tick waits first and then fetches. The refresh period is read again on
                    // every tick, and a failed fetch posts loadErrors without ending the loop.
                    while (isActive) {
                        val delayMs = marketConfig.getMarketRefreshPeriod()
                        delay(delayMs)
                        getInstrument(instrument)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // Stops quote polling.
        updateJob?.cancel()
    }

    /**
     * Запустить автоматическое обновление информации параметров.
     */
    fun startUpdateMarketData(
        isFirstLoad: Boolean,
    ) {
        // Passes the callbacks to the base class overload. On success, only the first returned
        // instrument is used, and nothing happens when no parameter list has been posted yet.
        startUpdateMarketData(
            onSuccess = { data ->
                data.instruments.firstOrNull()?.let { instrument ->
                    val paramsState = paramsStateMutable.value ?: return@let
                    val market = instrument.marketData
                    // Maps every row to its new state. Items that are not ParameterViewState pass
                    // through unchanged.
                    val updatedParams = paramsState.map { viewState ->
                        if (viewState !is ParameterViewState) return@map viewState
                        // The thematic selections' parameter types never show here; they give
                        // no value.
                        val value = when (viewState.parameterType) {
                            SelectionParameterType.POTENTIAL_GROWTH -> market.potentialGrowth
                            SelectionParameterType.TARGET_PRICE -> market.targetPrice
                            SelectionParameterType.DIVIDEND_YIELD -> market.extendedDD?.value
                            SelectionParameterType.CURRENT_PE -> market.extendedPE?.value
                            SelectionParameterType.YIELD_MATURITY -> market.effectiveYield
                            SelectionParameterType.YIELD_OFFER -> market.effectiveYield
                            SelectionParameterType.COUPON_PERCENT -> market.couponPercent
                            SelectionParameterType.OFFER_DATE -> market.offerDate
                            SelectionParameterType.MATURITY_DATE -> market.maturityDate
                            // A placeholder date row takes the offer or maturity date once
                            // yieldDateType names one.
                            SelectionParameterType.UNKNOWN_DATE -> when (market.mapDateParameter()) {
                                SelectionParameterType.OFFER_DATE -> market.offerDate
                                SelectionParameterType.MATURITY_DATE -> market.maturityDate
                                else -> null
                            }
                            // A placeholder yield row always takes effectiveYield.
                            SelectionParameterType.UNKNOWN_YIELD -> market.effectiveYield
                            else -> null
                        }

                        // Dividend yield and P/E merge indicator details through applyOverrides.
                        // Placeholders are replaced by a new row of the resolved type, or kept
                        // while the type is still unknown. Every other row copies the new value,
                        // or stays as it was when that value is null. isLast is then cleared on
                        // each result so it can be set again below.
                        val result = when (viewState.parameterType) {
                            SelectionParameterType.DIVIDEND_YIELD -> viewState.applyOverrides(
                                value,
                                market.extendedDD
                            )
                            SelectionParameterType.CURRENT_PE -> viewState.applyOverrides(
                                value,
                                market.extendedPE
                            )
                            SelectionParameterType.UNKNOWN_DATE -> market.mapDateParameter()?.let { dateType ->
                                ParameterViewState(
                                    parameterType = dateType,
                                    value = value
                                )
                            } ?: viewState
                            SelectionParameterType.UNKNOWN_YIELD -> market.mapYieldDateParameter()?.let {
                                ParameterViewState(
                                    parameterType = it,
                                    value = value
                                )
                            } ?: viewState
                            else -> value?.let { viewState.copy(value = it) } ?: viewState
                        }.apply { isLast = false }

                        // A kept row is the same object as before, so clearing isLast above also
                        // changes it in the list that is currently posted.
                        result
                    }.also { updatedList ->
                        updatedList.filterIsInstance<ParameterViewState>()
                            .takeIf { it.isNotEmpty() }
                            ?.lastOrNull { it.parameterType.findDateType() != null }
                            ?.isLast = true
                    }
                    // The also block has already flagged the last date row again. An empty row
                    // list leaves nothing flagged.
                    paramsStateMutable.value = updatedParams
                }
            },
            onError = {
                popups.value = PopupErrorType.SELECTION_MARKET_DATA_ERROR
                cancelMarketDataUpdates()
            },
            isFirstLoad
        )
    }

    /**
     * Upper-cases yieldDateType with the default locale, so "offer" becomes "OFFER" and maps to
     * OFFER_DATE. A null or unrecognised value gives null.
     */
    private fun MarketData.mapDateParameter(): SelectionParameterType? =
        when (yieldDateType?.uppercase(Locale.getDefault())) {
            "MATDATE" -> SelectionParameterType.MATURITY_DATE
            "OFFER" -> SelectionParameterType.OFFER_DATE
            else -> null
        }

    /**
     * Uses the same matching as mapDateParameter but returns yield types. For example, "matdate"
     * gives YIELD_MATURITY.
     */
    private fun MarketData.mapYieldDateParameter(): SelectionParameterType? =
        when (yieldDateType?.uppercase(Locale.getDefault())) {
            "MATDATE" -> SelectionParameterType.YIELD_MATURITY
            "OFFER" -> SelectionParameterType.YIELD_OFFER
            else -> null
        }

    private companion object {
        /**
         * Merges fresh data into a row, field by field, keeping the old field whenever the new one
         * is null. For example, a null value with an indicator whose isEstimate is true keeps the
         * old value and sets isEstimate to true. A null value with a null indicator returns an
         * unchanged copy.
         */
        fun ParameterViewState.applyOverrides(
            value: String?,
            indicatorExtendedType: IndicatorExtended?
        ): ParameterViewState {
            // A null market value keeps the value already shown.
            val currentValue = value ?: this.value

            // Indicator details replace the row's details only where the indicator supplies them.
            val finalIsEstimate = indicatorExtendedType?.isEstimate ?: this.isEstimate
            val finalPeriod = indicatorExtendedType?.period ?: this.period
            val finalExtendedType = indicatorExtendedType?.type ?: this.extendedType

            return copy(
                value = currentValue,
                isEstimate = finalIsEstimate,
                period = finalPeriod,
                extendedType = finalExtendedType
            )
}
}
}
