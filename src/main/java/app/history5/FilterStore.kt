package app.history5

import inv.feature.history.api.domain.filter.HistoryFilteringType
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The operations history filter: a pending copy that the filter screen edits and an applied copy
 * that the history list reads.
 */
interface FilterStore {
    val pendingFilterFlow: MutableStateFlow<HistoryFilter?>
    val appliedFilterFlow: MutableStateFlow<HistoryFilter?>
    fun getFilter(): HistoryFilter?
    fun updateFilter(filter: HistoryFilter?)
    fun setSearchQuery(query: String?)
    fun applyPendingFilter()
    fun clearFilterSelections()
    fun toggleFilterType(type: HistoryFilteringType)
    fun revertToApplied()
}
