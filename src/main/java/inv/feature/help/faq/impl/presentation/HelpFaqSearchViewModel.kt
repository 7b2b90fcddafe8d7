/*
 * Turns typed search text into search screen state. Queries pass through one shared flow that
 * replays the latest value, and two collectors read it. Non-empty text waits out a two-second
 * debounce and is then looked up, while empty text immediately loads the list of earlier lookup
 * names. Both collectors write success or failure into one state flow that is exposed read-only.
 * An empty query is emitted at start so the list of earlier names shows first.
 */
package inv.feature.help.faq.impl.presentation

import androidx.lifecycle.ViewModel
import app.coroutines.DispatcherProvider
import flows.emitState
import app.history.remote.LookupDataSource
import androidx.lifecycle.viewModelScope as viewModelCoroutineScope
import app.result2.LoadResult
import app.search.SearchState
import unnamed.createEmptyStateFlow
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class HelpFaqSearchViewModel(
    private val faqRepository: LookupDataSource,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * replay = 1 keeps the latest query in replayCache, which the duplicate checks and the
     * stale-result check compare against.
     */
    private val queryFlow = MutableSharedFlow<String>(replay = 1)

    private val uiStateFlow = createEmptyStateFlow<SearchState>()
    val uiState = uiStateFlow.asStateFlow()

    init {
        // collectLatest cancels an unfinished lookup when a newer query gets past the debounce.
        viewModelCoroutineScope.launch(dispatcherProvider.ioDispatcher) {
            queryFlow
                .debounce(2000L)
                .collectLatest { curQuery ->
                    if (curQuery.isNotEmpty()) {
                        // Only the lookup itself is guarded; state updates happen outside the try
                        val result = try {
                            Result.success(SearchState.SearchResult(faqRepository.fetchLookupDetails(curQuery)))
                        } catch (ce: CancellationException) {
                            // Rethrowing lets cancellation from collectLatest or the scope stop
                            // the coroutine instead of becoming a failure state.
                            throw ce
                        } catch (throwable: Throwable) {
                            Result.failure(throwable)
                        }
                        // A result for a query that is no longer the latest one is not shown.
                        if (queryFlow.replayCache.lastOrNull() != curQuery) return@collectLatest
                        result
                            .onSuccess { uiStateFlow.value = LoadResult(it) }
                            .onFailure { emitState(LoadResult.Failure(it), uiStateFlow) }
                    }
                }
        }
        // Empty text skips the debounce, so clearing the field shows the list of earlier names
        // right away; non-empty queries are ignored here.
        viewModelCoroutineScope.launch(dispatcherProvider.defaultDispatcher) {
            queryFlow
                .collectLatest { curQuery ->
                    if (curQuery.isEmpty()) {
                        val result = try {
                            Result.success(SearchState.LastQueries(faqRepository.fetchLookupNames()))
                        } catch (ce: CancellationException) {
                            throw ce
                        } catch (throwable: Throwable) {
                            Result.failure(throwable)
                        }
                        result
                            .onSuccess { uiStateFlow.value = LoadResult(it) }
                            .onFailure { emitState(LoadResult.Failure(it), uiStateFlow) }
                    }
                }
        }
        // Seeds the empty query unless an empty query is already the replayed value, so the list
        // of earlier names loads first.
        viewModelCoroutineScope.launch {
            // Эмитим начальное состояние
            if (queryFlow.replayCache.lastOrNull() != "") {
                queryFlow.emit("")
            }
        }
    }

    fun updateQueryText(query: String) {
        viewModelCoroutineScope.launch {
            // Identical text is not emitted again, so it neither restarts the debounce nor
            // triggers another lookup.
            if (queryFlow.replayCache.lastOrNull() != query) {
                queryFlow.emit(query)
            }
        }
    }
}
