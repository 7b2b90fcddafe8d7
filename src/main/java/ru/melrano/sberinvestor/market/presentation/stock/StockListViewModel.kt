/*
 * Drives the stock list screen on top of BaseInstrumentsListViewModel, which supplies the results,
 * loading and query state. applyFilters is the entry point. It stores the grow/fall and stock-type
 * filters, passes the quick filter to the interactor, may replace the sorting in
 * melmeRoHelper.current, and refreshes the title, subtitle, loading flag and chip list. The stored
 * grow/fall filter is then read by instrumentsFlow, which drops instruments with null or zero
 * quantity, and by extractInstruments, which sorts and filters the built view states.
 */
package ru.melrano.sberinvestor.market.presentation.stock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.auth3.SessionController
import app.clicks2.ResourceText
import app.coroutines.DispatcherProvider
import app.instrument5.InstrumentInfo2
import util.time.DateFormatters
import app.operation.source.OperationSource
import app.portfolio9.PortfolioStateAccessor
import app.sync.QualificationChecker
import androidx.lifecycle.viewModelScope
import tradingtime.ItemMapper
import tradingtime.ItemMapperFactory
import sorting.SortingSelection
import survey.SurveyState
import inv.core.android.livedata.SingleLiveEvent
import inv.core.instruments.InstrumentGrowFall
import inv.library.config.api.domain.model.OperationType
import inv.util.extension.mapResult
import inv.util.result.InvestorResult
import instrument.preferences.BondPricePreference
import instrument.view.InstrumentItemFactory
import instrument.view.InstrumentViewState
import instrument.view.ItemMarker
import instrument.viewstate.CompositeInstrumentViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import market.SkeletonPlaceholders
import market.quickfilters.source.StockTypeQuickFilterSource
import decimals.DecimalUtils
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import ru.melrano.sberinvestor.market.doman.stock.StockListInteractor
import ru.melrano.sberinvestor.market.models.domain.SortingDirection
import ru.melrano.sberinvestor.market.models.domain.SortingType
import ru.melrano.sberinvestor.market.models.domain.StockTypeQuickFilter
import ru.melrano.sberinvestor.market.presentation.filtering.BaseInstrumentsListViewModel
import stocklist.filtering.AscendingComparator
import stocklist.filtering.DescendingComparator
import toggles.FeatureToggles
import java.util.concurrent.CancellationException
import user.agreements.AccountsRepository
import scopes.ViewModelScopes

class StockListViewModel(
    private val interactor: StockListInteractor,
    private val melmeRoHelper: PortfolioStateAccessor,
    filteringHelper: InstrumentsFilteringHelper,
    dispatcherProvider: DispatcherProvider,
    sessionController: SessionController,
    private val instrumentInfoProvider: OperationSource,
    instrumentItemFactory: ItemMapperFactory,
    unqualifiedItemMarkers: ItemMapper,
    qualificationChecker: QualificationChecker,
    accountsRepository: AccountsRepository,
    instrumentPricePreference: BondPricePreference,
    private val authorizationChecker: FeatureToggles,
    private val stockTypesLoader: StockTypeQuickFilterSource
) : BaseInstrumentsListViewModel<ItemMarker>(
    interactor,
    melmeRoHelper,
    filteringHelper,
    dispatcherProvider,
    sessionController,
    OperationType.STOCKS,
    instrumentInfoProvider,
    instrumentItemFactory,
    unqualifiedItemMarkers,
    qualificationChecker,
    accountsRepository,
    instrumentPricePreference
) {

    /**
     * Written only by applyFilters. It is read each time instrumentsFlow maps an emission and each
     * time extractInstruments runs.
     */
    private var growFallFilter = InstrumentGrowFall.NONE
    /**
     * Mirrors interactor.quickFilter. While it is non-null, isStockTypesFilterAvailable is false
     * and the chip list is kept empty.
     */
    private var quickFilter: StockTypeQuickFilter? = null

    private val titleData: MutableLiveData<ResourceText> =
        MutableLiveData(ResourceText.ResIdText(R.string.stocks))
    val title: LiveData<ResourceText> = titleData

    private val subtitleData: MutableLiveData<String> = MutableLiveData()
    val subtitle: LiveData<String> = subtitleData

    private val mutableQuickFilterEvents = SingleLiveEvent<StockTypeQuickFilter>()
    val quickFilterEvents: LiveData<StockTypeQuickFilter> = mutableQuickFilterEvents

    /** A stock type chip was tapped: the screen opens the list of that type. */
    fun onStockTypeClicked(filter: StockTypeQuickFilter) {
        // Sent through a SingleLiveEvent, so each tap is delivered once rather than replayed.
        mutableQuickFilterEvents.value = filter
    }

    private val stockTypesData = MutableLiveData<List<StockTypeQuickFilter>>(emptyList())
    val stockTypes: LiveData<List<StockTypeQuickFilter>> = stockTypesData

    /** True when no quick filter is set and the loaded items contain instruments. */
    val isStockTypesFilterAvailable: LiveData<Boolean> = results.map { result ->
        quickFilter == null && (result as? InvestorResult.Success)?.data?.filterIsInstance<InstrumentViewState>()
            ?.isNotEmpty() == true
    }

    fun loadIfEmpty() {
        // A load starts when results is not a Success, or is a Success whose data is null or
        // empty. For example, an error result triggers a reload.
        if ((results.value as? InvestorResult.Success)?.data.isNullOrEmpty()) {
            load()
        }
    }

    fun applyFilters(
        growFallFilter: InstrumentGrowFall,
        searchQuery: String?,
        quickFilter: StockTypeQuickFilter?
    ) {
        // The interactor gets the quick filter before any reload, so the next instruments emission
        // is already scoped to it.
        interactor.quickFilter = quickFilter
        this.quickFilter = quickFilter
        this.growFallFilter = growFallFilter
        searchQuery?.let { setQuery(it) }
        // True only when the caller passed no query at all. An empty string still goes to setQuery
        // and counts as a query.
        mutableNoSearchQuery.value = searchQuery == null

        // FALL sorts ascending by daily change, GROW sorts descending, and NONE leaves the current
        // sorting as it is.
        val sortingDirection = when (growFallFilter) {
            InstrumentGrowFall.FALL -> SortingDirection.ASC
            InstrumentGrowFall.GROW -> SortingDirection.DESC
            InstrumentGrowFall.NONE -> null
        }
        sortingDirection?.let {
            val sorting = SortingSelection(SortingType.BY_CHANGING_PER_DAY, it)
            // copy replaces only the sorting and keeps the other fields of the current state.
            melmeRoHelper.current = melmeRoHelper.current.copy(sorting = sorting)
        }
        // A quick filter with a non-null title always wins, shown as plain text. Otherwise the
        // grow/fall filter picks a string resource, for example FALL gives fall_of_day.
        titleData.value = quickFilter?.title?.let { ResourceText.PlainText(it) }
            ?: ResourceText.ResIdText(
                when (growFallFilter) {
                    InstrumentGrowFall.FALL -> R.string.fall_of_day
                    InstrumentGrowFall.GROW -> R.string.grow_of_day
                    InstrumentGrowFall.NONE -> R.string.stocks
                }
            )
        // The loading flag is raised only for the unfiltered list, and only while isEnabled is
        // true. Any grow/fall filter sets it to false.
        mutableIsLoading.value = growFallFilter == InstrumentGrowFall.NONE && isEnabled.value == true
        if (growFallFilter != InstrumentGrowFall.NONE) {
            // The subtitle shows the STOCKS morning open date formatted as day and month name. If
            // requestOperation returns null, the subtitle is left unchanged. If morningOpen is
            // null, the subtitle becomes null.
            instrumentInfoProvider.requestOperation(OperationType.STOCKS, null, null)?.let { operation ->
                subtitleData.value = operation.morningOpen?.format(DateFormatters.ofPattern("d MMMM"))
            }
        }

        viewModelScope.launch {
            // This reads the field, not the parameter, when the coroutine runs. A chosen quick
            // filter or a disabled toggle clears the chips without fetching them.
            if (this@StockListViewModel.quickFilter != null || !authorizationChecker.isStockTypeQuickFilterEnabled()) {
                stockTypesData.value = emptyList()
                return@launch
            }

            // A failed fetch yields an empty chip list. A CancellationException is rethrown so
            // that cancelling viewModelScope still stops the coroutine.
            stockTypesData.value = runCatching { stockTypesLoader.fetchQuickFilters() }
                .onFailure { if (it is CancellationException) throw it }
                .getOrDefault(emptyList())
        }
    }

    /**
     * Unwraps each composite state, orders it by the grow/fall comparators, then filters it.
     * Sorting comes first, and filter keeps that order.
     */
    override fun extractInstruments(instruments: List<CompositeInstrumentViewState>): List<ItemMarker> {
        fun List<ItemMarker>.sortedBy(growFall: InstrumentGrowFall): List<ItemMarker> =
            when (growFall) {
                InstrumentGrowFall.NONE -> this
                InstrumentGrowFall.FALL -> sortedWith(AscendingComparator<ItemMarker>())
                InstrumentGrowFall.GROW -> sortedWith(DescendingComparator<ItemMarker>())
            }

        fun List<ItemMarker>.filteredBy(growFall: InstrumentGrowFall): List<ItemMarker> =
            filter {
                val state = it as InstrumentViewState
                // && binds tighter than ||, so FALL keeps an item only when its diff is not
                // positive and relativePercent is present and positive. An item with zero change
                // therefore passes neither GROW nor FALL.
                growFall == InstrumentGrowFall.NONE ||
                        state.isDiffPositive && growFall == InstrumentGrowFall.GROW ||
                        !state.isDiffPositive && growFall == InstrumentGrowFall.FALL &&
                        state.relativePercent?.let { percent -> DecimalUtils.isPositive(percent) } == true
            }

        return instruments
            .map(CompositeInstrumentViewState::viewState)
            .sortedBy(growFallFilter)
            .filteredBy(growFallFilter)
    }

    override fun instrumentsFlow(): Flow<InvestorResult<List<InstrumentInfo2>>> =
        interactor.instruments().mapResult { instruments ->
            instruments.filter {
                // With a grow/fall filter, instruments without a close price are dropped.
                // NONE passes all of them.
                growFallFilter == InstrumentGrowFall.NONE ||
                        !DecimalUtils.isNullOrZero(it.quantity)
            }
        }

    override fun buildViewState(
        instrumentInfo: InstrumentInfo2,
        surveyState: SurveyState,
        isQualifiedUser: Boolean
    ): InstrumentViewState =
        InstrumentItemFactory.createStockItem(instrumentInfo, isQualifiedUser, surveyState)

    /**
     * Skeleton rows are cast to ItemMarker so the base class can show them while real items load.
     */
    override fun getItems(): List<ItemMarker> = SkeletonPlaceholders.skeletonRows as List<ItemMarker>

    /**
     * Non-instrument rows always match. Instruments match when the query appears in the name or
     * the description, and String.contains compares case-sensitively.
     */
    override fun matches(item: ItemMarker, query: String): Boolean =
        item !is InstrumentViewState || item.name.contains(query) || item.description.contains(
            query
        )
}
