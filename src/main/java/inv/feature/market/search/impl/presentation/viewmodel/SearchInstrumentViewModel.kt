/*
 * Subscribes once, at creation, to the store's update stream and turns each search outcome into
 * the screen state exposed through stateFlow. A Found result is converted to sections on the
 * default dispatcher, then checked against the data already shown and written on the main
 * dispatcher, so the state records whether it refreshes the same query. Error and NoResults
 * results replace the state directly, with no conversion. Because collection uses collectLatest, a
 * newer result cancels a conversion that is still running.
 */
package inv.feature.market.search.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.coroutines.DispatcherProvider
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.market.search.api.domain.model.SearchResult
import inv.feature.market.search.impl.presentation.converter.SearchResultConverter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result2.LoadResult
import androidx.lifecycle.viewModelScope
import market.query.InstrumentQuery
import market.query.SearchState
import market.search.store.RecentlyWatchedStore
import unnamed.CommonUtils2
import scopes.ViewModelScopes

internal class SearchInstrumentViewModel(
    private val repository: RecentlyWatchedStore,
    private val converter: SearchResultConverter,
    private val dispatchers: DispatcherProvider
) : ViewModel() {

    /**
     * The single state holder that all three result branches write to; stateFlow returns this same
     * instance.
     */
    private val _stateFlow = CommonUtils2.createEmptyStateFlow<SearchState>()

    /**
     * Exposed with its mutable type, so observers hold the very object this view model writes to.
     */
    val stateFlow: MutableStateFlow<LoadResult<SearchState>>
        get() = _stateFlow

    private val _eventsLiveData = SingleLiveEvent<InstrumentQuery>()

    val eventsLiveData: SingleLiveEvent<InstrumentQuery>
        get() = _eventsLiveData

    init {
        // The collection lasts as long as viewModelScope, and only the newest result's conversion
        // is allowed to finish.
        viewModelScope.launch {
            repository.updates()
                .collectLatest { result: SearchResult ->
                    when (result) {
                        is SearchResult.Found -> {
                            // Section building runs off the main thread.
                            withContext(dispatchers.defaultDispatcher) {
                                val data = converter.toSections(result)

                                // No current data while loading or after a failure
                                val currentValue = _stateFlow.value.value
                                // Mapping loading and failure to null means the next Found result
                                // is compared against no data.
                                val currentData = (if (currentValue is LoadResult.Failure || currentValue is LoadResult.Loading) null else currentValue) as SearchState?

                                withContext(dispatchers.mainDispatcher) {
                                    // The comparison and the write back to the state happen on the
                                    // main dispatcher.
                                    onDataState(currentData, data)
                                }
                            }
                        }

                        is SearchResult.Error -> {
                            // This replaces any shown data, so a later Found result finds no data
                            // to compare with.
                            _stateFlow.value = LoadResult(
                                SearchState.SearchStateError(
                                    result = result
                                )
                            )
                        }

                        is SearchResult.NoResults -> {
                            _stateFlow.value = LoadResult(
                                SearchState.SearchStateEmpty
                            )
                        }
                    }

                }
        }
    }

    private fun onDataState(currentData: SearchState?, item: SearchState.SearchStateData) {
        // With the same query, say "abc" after "abc", isUpdate is true, while "abd" after "abc"
        // gives false; with no current data the comparison is against null, so it is true only if
        // the new query is also null.
        val isUpdate = item.query == (currentData as? SearchState.SearchStateData)?.query
        // copy keeps the converted sections and changes only the isUpdate flag.
        _stateFlow.value = LoadResult(
            item
                .copy(
                    isUpdate = isUpdate
                )
        )
    }
}
