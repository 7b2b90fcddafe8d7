/*
 * Adds text filtering and manual refresh to the base loading: load restarts the item stream on
 * each refresh signal and combines it with the current query, so posted Success and Loading lists
 * hold only matching items.
 */
package ru.melrano.sberinvestor.market.presentation.base

import inv.library.config.api.domain.model.OperationType
import inv.util.result.InvestorResult
import instrument.view.ItemMarker
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

abstract class SearchableViewModel<T : ItemMarker>(operationType: OperationType) : BaseViewModel<T>(operationType) {
    protected var job2: Job? = null
    protected val queryState = MutableStateFlow("")
    private val refreshSignal = MutableSharedFlow<Unit>()

    final override fun load() {
        job2?.cancel()

        job2 = viewModelScope.launch {
            // onStart gives the first signal without a refresh call; flatMapLatest cancels the
            // running stream when a new signal arrives.
            refreshSignal
                .onStart { emit(Unit) }
                .flatMapLatest { _ ->
                    publishItems()
                    val itemsFlow = observeResults()
                    // A query change refilters the latest result without reloading; an Error
                    // passes through unchanged.
                    val resultFlow = combine(itemsFlow, queryState) { result, query ->
                        when (result) {
                            is InvestorResult.Success -> InvestorResult.Success(
                                code = result.code,
                                data = filterByQuery(result.data, query)
                            )

                            is InvestorResult.Loading -> InvestorResult.Loading(
                                result.data?.let { filterByQuery(it, query) }
                            )

                            is InvestorResult.Error -> result
                        }
                    }
                    resultFlow.recover()
                }.collect {
                    results.postValue(it)
                }
        }
    }

    private fun filterByQuery(items: List<T>, query: String): List<T> {
        val normalizedQuery = query.trim()
        // A blank query like "  " returns every item, and " ab " is matched as "ab".
        if (normalizedQuery.isEmpty()) return items
        return items.filter { matches(it, normalizedQuery) }
    }

    protected abstract fun matches(item: T, query: String): Boolean

    fun setQuery(query: String) {
        // One-character input is ignored, keeping the previous query; "" clears the filter.
        if (query.length >= 2 || query.isEmpty()) {
            queryState.value = query
        }
    }

    fun refresh() {
        // With no replay or buffer, a signal sent before load starts collecting is dropped.
        viewModelScope.launch { refreshSignal.emit(Unit) }
    }
}
