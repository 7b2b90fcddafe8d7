package inv.feature.market.search.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.feature.market.search.api.domain.model.RecentlyWatched
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import market.search.store.RecentlyWatchedStore
import app.market2.MarketSearchConfig

/**
 * Each list is loaded once, when the view model is created, and only if its toggle is on;
 * otherwise it stays empty.
 */
class SearchRecentViewModel(
    private val searchUseCase: RecentlyWatchedStore,
    private val toggles: MarketSearchConfig
) : ViewModel() {
    private val _recentQueries = MutableStateFlow<List<String>>(emptyList())
    val recentQueries = _recentQueries
    private val _recentlyWatched = MutableStateFlow<List<RecentlyWatched>>(emptyList())
    val recentlyWatched = _recentlyWatched

    init {
        if (toggles.isSuggestionsEnabled())
            viewModelScope.launch {
                _recentQueries.update { searchUseCase.getRecentQueryList() }
            }
        if (toggles.isPreviouslyViewedEnabled()) {
            viewModelScope.launch {
                // Fetched before update so the load runs once even if update retries its block.
                val list = searchUseCase.getRecentlyWatchedList()
                _recentlyWatched.update { list }
            }
        }
    }
}
