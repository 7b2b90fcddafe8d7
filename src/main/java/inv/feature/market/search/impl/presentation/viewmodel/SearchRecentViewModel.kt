/*
 * Keeps two lists for the search screen, recent queries and recently watched items, both read from
 * the same store. Each loader fills its list once and then follows the store's update stream in
 * its own coroutine in viewModelScope. It reloads the list on any result that is not a Found with
 * a non-empty query. Calling a loader again starts a second collector next to the first.
 */
package inv.feature.market.search.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import inv.feature.market.search.api.domain.model.RecentlyWatched
import inv.feature.market.search.api.domain.model.SearchResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import market.search.store.RecentlyWatchedStore
import app.market2.MarketSearchConfig
import scopes.ViewModelScopes
import market.query.InstrumentQuery
import searchmodel.InstrumentDetail

/**
 * Each list is loaded when the view model is created, and only if its toggle is on; otherwise it
 * stays empty.
 */
internal class SearchRecentViewModel(
    private val searchUseCase: RecentlyWatchedStore,
    private val toggles: MarketSearchConfig
) : ViewModel() {

    /**
     * Empty until the first load, then reloaded on each result that passes the query check below.
     */
    private val _recentQueriesState =
        MutableStateFlow<List<String>>(emptyList())

    /**
     * A read-only view of the queries list.
     */
    val recentQueries: StateFlow<List<String>>
        get() = _recentQueriesState

    private val _recentlyWatchedState =
        MutableStateFlow<List<RecentlyWatched>>(emptyList())

    /**
     * A read-only view of the recently watched list.
     */
    val recentlyWatched: StateFlow<List<RecentlyWatched>>
        get() = _recentlyWatchedState

    init {
        // The toggles are read only here, so changing them later neither starts nor stops loading.
        if (toggles.isSuggestionsEnabled()) getRecentQueries()
        if (toggles.isPreviouslyViewedEnabled()) getRecentlyWatchedList()
    }

    fun getRecentQueries() {

        viewModelScope.launch {
            // The list is filled before subscribing, so it has data even if the stream never
            // emits.
            _recentQueriesState.value = searchUseCase.getQueries()
            searchUseCase.updates()
                .collectLatest { result: SearchResult ->
                    val query = (result as? SearchResult.Found)?.query

                    // A Found with query "apple" is ignored, while Error, NoResults or a Found
                    // with an empty query gives a null or empty value here and triggers a reload.
                    if (query.isNullOrEmpty()) {
                        _recentQueriesState.value = searchUseCase.getQueries()
                    }
                }
        }
    }

    fun getRecentlyWatchedList() {

        viewModelScope.launch {
            _recentlyWatchedState.value = searchUseCase.getRecentlyWatched()
            searchUseCase.updates()
                .collectLatest { result: SearchResult ->
                    val query = (result as? SearchResult.Found)?.query

                    // Same reload rule as for recent queries.
                    if (query.isNullOrEmpty()) {
                        _recentlyWatchedState.value = searchUseCase.getRecentlyWatched()
                    }
                }
        }
    }
}
