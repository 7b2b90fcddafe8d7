/*
 * Backs a market filter-and-sort screen by reading and writing the filter state held in the
 * repository and turning it into row states for the UI. load() starts two collectors in
 * viewModelScope. One rebuilds the sorting rows, filter rows and selected-filter count from each
 * emitted state, and the other publishes the result count. User actions write a modified copy of
 * the state back to repository.current, while the rows are rebuilt only by the collector, so
 * load() must run before anything is shown. The state captured at construction is the baseline
 * that both discard methods restore.
 */
package ru.melrano.sberinvestor.market.presentation.filtering

import app.analytics.events.MarketAnalytics
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import market.FilteringItemState
import market.FilteringSwitchItemState
import market.SortingItemState
import market.filters.ui.FilterLabels
import filtermodel.FilterState
import filters.SortingSelection
import app.portfolio9.PortfolioStateAccessor
import inv.core.android.livedata.SingleLiveEvent
import kotlinx.coroutines.launch
import app.sync.QualificationChecker
import app.repository.ResultFlowSource
import inv.util.result.InvestorResult
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.di.MarketScopeType
import ru.melrano.sberinvestor.market.models.domain.FilteringType
import ru.melrano.sberinvestor.market.models.domain.SortingDirection
import ru.melrano.sberinvestor.market.models.domain.SortingType
import app.text.identity.DensityUtils

/**
 * Subclasses decide which filter rows and sorting options the screen offers through the two
 * abstract lists.
 */
abstract class InstrumentFilterViewModel(
    protected val repository: PortfolioStateAccessor,
    protected val flowSource: ResultFlowSource,
    protected val resources: Resources,
    private val qualification: QualificationChecker,
    protected val settings: MarketAnalytics
) : ViewModel() {

    /**
     * Any scope type other than stock, bond or fund yields null.
     */
    fun getAnalyticsTypeLabel(type: MarketScopeType): String? = when (type) {
        MarketScopeType.Stock -> resources.getString(R.string.analytics_stock_type)
        MarketScopeType.Bond -> resources.getString(R.string.analytics_bond_type)
        MarketScopeType.Fund -> resources.getString(R.string.analytics_fund_type)
        else -> null
    }

    /**
     * Direction a sorting type starts in when it becomes the active sort. Only volume starts
     * descending, and a type missing from this map falls back to ascending in selectSorting.
     */
    val defaultSorting: Map<SortingType, SortingDirection> = mapOf(
        SortingType.BY_PRICE to SortingDirection.ASC,
        SortingType.BY_NAME to SortingDirection.ASC,
        SortingType.BY_CHANGING_PER_DAY to SortingDirection.ASC,
        SortingType.BY_VOLUME to SortingDirection.DESC,
        SortingType.BY_YIELD to SortingDirection.ASC,
        SortingType.BY_DAYS_TO_REDEMPTION to SortingDirection.ASC
    )

    /**
     * Placeholders shown for an unset choice filter; getEmptyText picks between them by the type's
     * ordinal.
     */
    private val anyText: String = resources.getString(R.string.any)
    private val anyMaleText: String = resources.getString(R.string.any_male)

    /**
     * Snapshot of the state at construction, used as the baseline by discardSortingChanges and
     * discardFilterChanges.
     */
    val state: FilterState = repository.current

    abstract val visibleFilterTypes: List<FilteringType>
    abstract val sortingTypes: List<SortingType>

    /**
     * Mutable holders stay protected so subclasses can post to them, while the screen sees only
     * the read-only LiveData views below.
     */
    protected val sortingItemsLiveData = MutableLiveData<List<SortingItemState>>()
    protected val filterItemsLiveData = MutableLiveData<List<Any>>()
    protected val selectedCountLiveData = MutableLiveData<Int>()
    protected val resultCountLiveData = MutableLiveData<Int>()
    protected val filterTypeEvent = SingleLiveEvent<FilteringType>()
    protected val resetEvent = SingleLiveEvent<Unit>()

    val sortingItems: LiveData<List<SortingItemState>> get() = sortingItemsLiveData
    val filterItems: LiveData<List<Any>> get() = filterItemsLiveData
    val filterTypeTrigger: LiveData<FilteringType> get() = filterTypeEvent
    val selectedCount: LiveData<Int> get() = selectedCountLiveData
    val resetTrigger: LiveData<Unit> get() = resetEvent
    val resultCount: LiveData<Int> get() = resultCountLiveData

    fun load() {
        viewModelScope.launch {
            repository.store.state.collect { filterState ->
                val sorting = filterState.sorting
                // Only the row matching the active sort carries a direction. With the active sort
                // BY_NAME DESC and options [BY_PRICE, BY_NAME], the rows become (BY_PRICE, null)
                // and (BY_NAME, DESC).
                sortingItemsLiveData.value = sortingTypes.map { sortingType ->
                    if (sortingType == sorting.sortType) {
                        SortingItemState(sortingType, sorting.direction)
                    } else {
                        SortingItemState(sortingType, null)
                    }
                }

                val values = filterState.filterValues()
                // The SHOW_DIFFICULT row is dropped for qualified users, and this check is
                // repeated on every emitted state.
                filterItemsLiveData.value = visibleFilterTypes.filterNot {
                    qualification.isQualified() && it == FilteringType.SHOW_DIFFICULT
                }.map { type ->
                    when (type.ordinal) {
                        // multi-select filters holding a set of chosen values
                        0, 1, 2, 3, 4, 5 -> {
                            val filterValuesList = values[type] as Set<*>
                            // An empty set shows the placeholder, a single value shows its own
                            // title, and three values show the count-format string with 3.
                            val text = when {
                                filterValuesList.isEmpty() -> getEmptyText(type)
                                filterValuesList.size == 1 -> FilterLabels.getFilterValueTitle(type, filterValuesList.first()!!, resources)
                                else -> resources.getString(R.string.selected_amount_format, filterValuesList.size)
                            }
                            FilteringItemState(type, text)
                        }
                        // single optional value
                        6 -> {
                            val filterValue = values[type]
                            val text = filterValue?.let {
                                FilterLabels.getFilterValueTitle(type, it, resources)
                            } ?: getEmptyText(type)
                            FilteringItemState(type, text)
                        }
                        // on/off switches
                        7, 8 -> {
                            val filterValue = values[type] as Boolean
                            FilteringSwitchItemState(type, filterValue)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                // The badge count is derived from the same emitted state as the rows, so both stay
                // in step.
                selectedCountLiveData.value = countSelectedFilters(filterState)
            }
        }
        viewModelScope.launch {
            // Success and Loading may both carry a count, while Error yields null. A null count
            // leaves the previous value in place, so the last known count stays shown.
            flowSource.observeResults().collect { result ->
                val count = when (result) {
                    is InvestorResult.Success -> result.data
                    is InvestorResult.Loading -> result.data
                    is InvestorResult.Error -> null
                }
                if (count != null) {
                    resultCountLiveData.value = count
                }
            }
        }
    }

    /**
     * Sorts by [type]: the active type flips its direction, another type starts in its default
     * direction.
     */
    fun selectSorting(type: SortingType) {
        val current = repository.current
        // With the active sort BY_PRICE ASC, tapping BY_PRICE gives DESC, while tapping BY_VOLUME
        // gives DESC from its default.
        val direction = if (current.sorting.sortType == type) {
            if (current.sorting.direction == SortingDirection.ASC) SortingDirection.DESC else SortingDirection.ASC
        } else {
            defaultSorting[type] ?: SortingDirection.ASC
        }
        repository.current = current.copy(sorting = SortingSelection(type, direction))
    }

    /** Puts back the sorting the screen was opened with. */
    fun discardSortingChanges() {
        // Only the sorting is reverted; filter values changed since opening are kept.
        repository.current = repository.current.copy(sorting = state.sorting)
    }

    /** Puts back the filters the screen was opened with, keeping the sorting chosen since. */
    fun discardFilterChanges() {
        repository.current = state.copy(sorting = repository.current.sorting)
    }

    /** A choice filter row was tapped: its selection dialog is to be opened. */
    fun onFilterClicked(type: FilteringType) {
        filterTypeEvent.value = type
    }

    /** A switch filter row was toggled. */
    fun onFilterChecked(type: FilteringType, checked: Boolean) {
        val current = repository.current
        // Only the two switch types change the state; any other type returns without writing.
        repository.current = when (type) {
            FilteringType.WITHOUT_TAX_ONLY -> current.copy(taxFree = checked)
            FilteringType.SHOW_DIFFICULT -> current.copy(showRestricted = checked)
            else -> return
        }
    }

    /**
     * Ordinals 0–2 use the any text, and every other type uses the any-male variant.
     */
    fun getEmptyText(type: FilteringType): String = when (type.ordinal) {
        0, 1, 2 -> anyText
        else -> anyMaleText
    }

    fun countSelectedFilters(data: FilterState): Int {
        // Counts the filter entries whose value is non-null and for which DensityUtils.hasValue
        // returns true.
        return data.filterValues().filterValues { filter ->
            filter != null && DensityUtils.hasValue(filter)
        }.size
    }
}
