/*
 * Drives a filterable instrument list screen. It joins the instrument source, the user's
 * qualification state, portfolio holdings and the stored filter into one stream of list results.
 * Separately, it publishes the active filter count and the trading-time state for the operation
 * type. Subclasses turn each instrument into a row through buildViewState, and may swap the source
 * or the way rows are extracted. observeResults rebuilds its chain each time the connection's
 * active flag emits: it fetches the qualification profile, then maps the source while the refresh
 * trigger is true. Each result is paired with the latest filter and filtered off the main thread.
 */
package ru.melrano.sberinvestor.market.presentation.filtering

import user.agreements.AccountsRepository
import androidx.lifecycle.MutableLiveData
import app.coroutines.DispatcherProvider
import app.text.identity.DensityUtils
import market.filter.items.InternalFilterData
import filterstate.FilterState
import app.instrument5.InstrumentInfo2
import instrument.viewstate.CompositeInstrumentViewState
import instruments.InstrumentSource
import instrument.view.InstrumentViewState
import instrument.view.ItemMarker
import inv.core.android.livedata.SingleLiveEvent
import inv.library.config.api.domain.model.OperationType
import inv.network.entity.instrument.getInstrumentInfo
import inv.util.extension.mapResult
import inv.util.result.InvestorResult
import app.operation.source.OperationSource
import app.portfolio9.PortfolioStateAccessor
import instrument.preferences.BondPricePreference
import app.sync.QualificationChecker
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import ru.melrano.sberinvestor.market.presentation.base.SearchableViewModel
import app.auth3.SessionController
import survey.SurveyState
import tradingtime.ItemMapper
import tradingtime.ItemMapperFactory
import trading.state.TradingViewState
import androidx.lifecycle.viewModelScope
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

abstract class BaseInstrumentsListViewModel<T: ItemMarker>(
    private val instrumentsRepository: InstrumentSource,
    internal val filterStore: PortfolioStateAccessor,
    private val filteringHelper: InstrumentsFilteringHelper,
    private val dispatcherProvider: DispatcherProvider,
    internal val connectionManager: SessionController,
    operationType: OperationType,
    private val tradingCalendarProvider: OperationSource,
    private val tradingTimeCalculator: ItemMapperFactory,
    private val tradingScheduleRules: ItemMapper,
    private val qualificationProvider: QualificationChecker,
    private val portfolioRepository: AccountsRepository,
    private val featureToggles: BondPricePreference
) : SearchableViewModel<ItemMarker>(operationType) {
    /**
     * Starts true, so the source is collected as soon as results are observed. Because a StateFlow
     * skips equal values, assigning true while it is already true emits nothing.
     */
    private val mutableRefreshTrigger = MutableStateFlow(true)

    /** While true the instrument source is collected; false stops it until it is raised again. */
    val refreshTrigger: MutableStateFlow<Boolean>
        get() = mutableRefreshTrigger

    internal val mutableInstrumentEvents = SingleLiveEvent<InstrumentViewState>()
    val instrumentEvents: SingleLiveEvent<InstrumentViewState>
        get() = mutableInstrumentEvents

    private val mutableRefreshEvents = SingleLiveEvent<Unit>()
    val refreshEvents: SingleLiveEvent<Unit>
        get() = mutableRefreshEvents

    internal val mutableIsLoading = MutableLiveData(true)
    val isLoading: MutableLiveData<Boolean>
        get() = mutableIsLoading

    internal val mutableIsEnabled = MutableLiveData(true)
    val isEnabled: MutableLiveData<Boolean>
        get() = mutableIsEnabled

    val mutableTradingTime = MutableLiveData<TradingViewState?>()
    val tradingTime: MutableLiveData<TradingViewState?>
        get() = mutableTradingTime

    val errorEvent = SingleLiveEvent<Any>()

    /** The placeholder rows shown while nothing has loaded yet; null when the list has none. */
    fun getCachedItems(): List<ItemMarker>? = getItems()

    /** Asks the screen to open the filters (the refresh event opens the filter screen). */
    fun clickFilters() {
        mutableRefreshEvents.value = Unit
    }

    /** Whether the list is shown without a search query. */
    internal val mutableNoSearchQuery = MutableLiveData(true)

    /**
     * Holds how many filter entries are set. It is refreshed in init on every filter store state.
     */
    val mutableFilterCount = MutableLiveData<Int>()
    val filterCount: MutableLiveData<Int>
        get() = mutableFilterCount

    init {
        viewModelScope.launch {
            filterStore.store.state.collect {
                // Counts only map entries whose value is non-null and passes
                // DensityUtils.hasValue. For example, three entries with one null value give at
                // most 2.
                mutableFilterCount.postValue(it.filterValues().filterValues { value -> value != null && DensityUtils.hasValue(value) }.size)
            }
        }
        viewModelScope.launch {
            // Each emitted operation schedule is turned into a trading-time state for now and
            // posted. Only the bonds case consults a second schedule.
            tradingCalendarProvider.observeOperations(operationType, null, null)
                .map {
                    when (operationType) {
                        // Bonds also need the OTC schedule. If loadOperation returns null, the
                        // whole state is null and null is posted.
                        OperationType.BONDS -> tradingCalendarProvider.loadOperation(OperationType.OTC, null, null)?.let { otcOperation ->
                            tradingTimeCalculator.getStateWithNext(it, otcOperation, ZonedDateTime.now())
                        }
                        else -> tradingTimeCalculator.getState(it, ZonedDateTime.now())
                    }
                }
                .onEach {
                    // postValue is used because this runs in a coroutine rather than as a direct
                    // main-thread assignment.
                    mutableTradingTime.postValue(it)
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * The default keeps only each composite's view state. Subclasses can override to reshape or
     * extend the rows.
     */
    open fun extractInstruments(items: List<CompositeInstrumentViewState>): List<ItemMarker> {
        return items.map { it.viewState }
    }

    /**
     * Returning null drops the instrument from the list, since viewStatesFlow uses mapNotNull.
     */
    abstract fun buildViewState(
        info: InstrumentInfo2,
        isQualified: SurveyState,
        inPortfolio: Boolean
    ): InstrumentViewState?

    open fun instrumentsFlow() = instrumentsRepository.instruments()

    /**
     * showRestricted is set from whether the connection is active now. The trigger is then raised
     * so the source is collected again if it had been lowered.
     */
    fun resetFilters() {
        filterStore.setCurrent(filterStore.current.copy(showRestricted = connectionManager.isActive()))
        mutableRefreshTrigger.value = true
    }

    private fun viewStatesFlow(
        instrumentsFlow: Flow<InvestorResult<List<InstrumentInfo2>>>,
        isQualifiedState: SurveyState
    ): Flow<InvestorResult<List<CompositeInstrumentViewState>>> {
        // The portfolio is read once per call, so every row built by this flow checks membership
        // against the same positions.
        val portfolio = portfolioRepository.getPortfolioPositions()
        // transformLatest cancels the previous collection on each trigger change. Lowering the
        // trigger therefore stops the source, and raising it starts a fresh collection.
        return mutableRefreshTrigger.transformLatest { trigger ->
            when (trigger) {
                true -> emitAll(instrumentsFlow
                    .mapResult { list ->
                        list.mapNotNull { info ->
                            val inPortfolio = (portfolio as? InvestorResult.Success)?.data?.containsInstrument(info.instrument.getInstrumentInfo()) == true
                            buildViewState(info, isQualifiedState, inPortfolio)?.let { viewState ->
                                CompositeInstrumentViewState(info, viewState)
                            }
                        }
                    }
                )

                else -> emitAll(emptyFlow())
            }
        }
    }

    /** The items on screen now: the data of the last published result, if it has any. */
    private fun currentItems(): List<ItemMarker>? = when (val result = results.value) {
        is InvestorResult.Success -> result.data
        is InvestorResult.Loading -> result.data
        else -> null
    }

    private fun itemsFlow(
        filter: FilterState?,
        filterChanged: Boolean,
        instrumentsFlow: InvestorResult<List<CompositeInstrumentViewState>>,
    ): Flow<InvestorResult<List<ItemMarker>>> = flow {
        // A null filter, as in the scan seed, emits nothing, so no list is published before the
        // first stored filter arrives.
        filter?.let { savedFilter ->
            if (filterChanged) {
                // On a filter change, the rows already shown are republished as loading, so the
                // screen keeps them while the new filter is applied.
                emit(InvestorResult.Loading(currentItems()))
            }

            // Success data is filtered and sorted, and errors pass through unchanged.
            val filteredList = when (instrumentsFlow) {
                is InvestorResult.Success -> filteringHelper.filterAndSortInstruments(
                    instrumentsFlow.data,
                    savedFilter,
                    false,
                    featureToggles.isBondPriceInPercent
                )

                is InvestorResult.Error -> instrumentsFlow
                is InvestorResult.Loading -> {
                    // Loading with partial data is filtered as well. A successful filter result is
                    // downgraded to Loading, so the screen still shows progress alongside the
                    // rows.
                    val loadingData = instrumentsFlow.data
                    if (loadingData == null) {
                        InvestorResult.Loading(null)
                    } else {
                        val filtered = filteringHelper
                            .filterAndSortInstruments(
                                loadingData,
                                savedFilter,
                                false,
                                featureToggles.isBondPriceInPercent
                            )
                        // While the source is still loading, a filtered result is reported as loading too
                        (if (filtered is InvestorResult.Success) InvestorResult.Loading(filtered.data) else filtered)
                            ?: InvestorResult.Loading(null)
                    }
                }
            }
            // The composite rows are mapped to screen items through extractInstruments. The state
            // kind (Success, Loading or Error) is kept as it is.
            emit(
                when (filteredList) {
                    is InvestorResult.Success -> InvestorResult.Success(filteredList.code, extractInstruments(filteredList.data as List<CompositeInstrumentViewState>))
                    is InvestorResult.Loading -> InvestorResult.Loading(filteredList.data?.let { extractInstruments(it as List<CompositeInstrumentViewState>) })
                    is InvestorResult.Error -> filteredList as InvestorResult<List<ItemMarker>>
                }
            )
        }
    }

    /**
     * Final, so subclasses change the list only through instrumentsFlow, buildViewState and
     * extractInstruments.
     */
    final override fun observeResults(): Flow<InvestorResult<List<ItemMarker>>> {
        // Called once per observeResults. Every reconnect and refresh re-collects this same flow
        // object.
        val instrumentsFlow = instrumentsFlow()

        val isQualifiedStateFlow = connectionManager
            .observeActive()
            .transformLatest {
                // fetchProfile is turned into a one-value flow. A new active emission cancels the
                // in-flight fetch and mapping, and starts over with the new profile.
                emitAll((qualificationProvider::fetchProfile).asFlow().flatMapConcat { state ->
                    viewStatesFlow(
                        instrumentsFlow = instrumentsFlow,
                        isQualifiedState = state
                    )
                })
            }

        // combine re-emits when either the rows or the filter changes. scan then marks
        // filterChanged only when a previous non-null filter differs from the new one. For
        // example, filter A then B gives true, and A with new rows gives false.
        return isQualifiedStateFlow
            .combine(filterStore.store.state.distinctUntilChanged()) { result, filter ->
                filter to result
            }
            .scan(InternalFilterData(null, false, InvestorResult.Loading(null))) { state, (filter, result) ->
                InternalFilterData(
                    filter = filter,
                    filterChanged = state.filter != null && state.filter != filter,
                    itemsResult = result
                )
            }.transformLatest {
                // A newer pair cancels filtering still in progress. The whole chain runs on the
                // default dispatcher.
                emitAll(itemsFlow(it.filter, it.filterChanged, it.itemsResult))
            }
            .flowOn(dispatcherProvider.defaultDispatcher)
    }
}
