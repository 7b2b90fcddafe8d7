package inv.feature.market.search.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import inv.feature.market.search.api.domain.model.SearchResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.result2.LoadResult
import scopes.ViewModelScopes
import searchmodel.InstrumentDetail
import market.query.InstrumentQuery
import market.search.store.RecentlyWatchedStore

internal class SearchRecentViewModel(
    private val searchUseCase: RecentlyWatchedStore
) : ViewModel() {

    /**
     * Null until updates() first emits a result that passes the query check below.
     */
    private val _recentQueriesState =
        MutableStateFlow<LoadResult<List<InstrumentQuery>>?>(null)

    val recentQueries: StateFlow<LoadResult<List<InstrumentQuery>>?>
        get() = _recentQueriesState

    private val _recentlyWatchedState =
        MutableStateFlow<LoadResult<List<InstrumentDetail>>?>(null)

    val recentlyWatched: StateFlow<LoadResult<List<InstrumentDetail>>?>
        get() = _recentlyWatchedState

    fun getRecentQueries() {

        ViewModelScopes.scopeOf(this).launch {
            searchUseCase.updates()
                .collectLatest { result: SearchResult ->
                    val query = (result as? SearchResult.Found)?.query

                    // Reloads on every result except a Found with a non-empty query, so Error and
                    // NoResults also refresh it; during an active search the last list is kept.
                    if (query.isNullOrEmpty()) {
                        _recentQueriesState.value = searchUseCase.getQueries()
                    }
                }
        }
    }

    fun getRecentlyWatchedList() {

        ViewModelScopes.scopeOf(this).launch {
            searchUseCase.updates()
                .collectLatest { result: SearchResult ->
                    val query = (result as? SearchResult.Found)?.query

                    // Same rule as recent queries: only a Found result with a non-empty query
                    // skips the reload.
                    if (query.isNullOrEmpty()) {
                        _recentlyWatchedState.value = searchUseCase.getRecentlyWatched()
                    }
                }
        }
    }
}
