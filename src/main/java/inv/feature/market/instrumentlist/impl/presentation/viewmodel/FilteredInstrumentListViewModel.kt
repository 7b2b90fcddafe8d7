/*
 * Holds the filter chips, an active-filter flag and a sort slice as state flows for a filtered
 * instrument list. onItemFilterClick rebuilds the chip list around a single chip with a null name,
 * orders it with ChipComparator and emits a new MarketFilters from viewModelScope. Each public
 * flow is the same MutableStateFlow instance as its private counterpart, so callers can also write
 * to it.
 */
package inv.feature.market.instrumentlist.impl.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.coroutines.DispatcherProvider
import app.format5.InstrumentCellConverter
import app.instrument4.MarketData
import market.AgreementSlices
import app.market5.MarketFilters
import app.chips.ChipModel
import sorting.ChipComparator
import domain.InstrumentRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.activity.s_2

internal class FilteredInstrumentListViewModel(
    repository: InstrumentRepository,
    dispatcherProvider: DispatcherProvider,
    cellMapper: InstrumentCellConverter
) : MarketInstrumentListViewModel(repository, dispatcherProvider, cellMapper) {

    /**
     * Starts with no chips and isAnySelected false, so the first click takes the else branch
     * below.
     */
    private val filterState = MutableStateFlow(
        MarketFilters(
            filterChips = emptyList(),
            isAnySelected = false
        )
    )
    val filters: MutableStateFlow<MarketFilters> = filterState

    private val hasActiveFilter = MutableStateFlow(false)
    val hasActiveFilterFlow: MutableStateFlow<Boolean> = hasActiveFilter

    private val sortType = MutableStateFlow<AgreementSlices>(AgreementSlices.Default)
    val sortTypeFlow: MutableStateFlow<AgreementSlices> = sortType

    /**
     * Drops every chip whose name is null and then adds one new null-name chip, so exactly one
     * such chip remains. The chip goes at the end when isAnySelected is true and at the front
     * otherwise, but ChipComparator reorders the whole list afterwards.
     */
    fun onItemFilterClick(diff: ChipModel) {
        val list = if (filterState.value.isAnySelected) {
            filterState.value.filterChips
                .filter {
                    it.name != null
                }.toMutableList().apply {
                    add(ChipModel(null, true))
                }
        } else {
            filterState.value.filterChips
                .filter {
                    it.name != null
                }.toMutableList().apply {
                    add(0, ChipModel(null, true))
                }
        }.sortedWith(ChipComparator()).toList()

        // Computed from the rebuilt list, so the chip added above is counted as well.
        val anySelected =
            list.map { it.isSelected }.any { it }

        // MutableStateFlow.emit never suspends, so the new state is set as soon as this coroutine
        // runs.
        viewModelScope.launch {
            filterState.emit(
                MarketFilters(
                    isAnySelected = anySelected,
                    filterChips = list
                )
            )
        }
    }

    override fun sortInstruments(
        instruments: List<MarketData>,
        sortType: AgreementSlices
    ): List<MarketData> = throw NullPointerException()
}
