/*
 * Holds the feed screen's state as a StateFlow and one-off string events as a Flow, filled by
 * requests to the repository that carry the filters the filter manager holds. initialLoad and
 * restoreFilters each cancel the previous loadJob before launching a new one. applyResponse is the
 * shared success path for first-page loads: it stores the next-page cursor, writes the screen's
 * selected filters back to the filter manager and replaces the whole state. The analytics object
 * is told about responses and connection errors.
 */
package inv.feature.feed.composite.impl.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.composite.CompositeUiState
import data.feed.composite.CompositeRepository
import feed2.FeedFilter
import favorite.FavoriteRepository
import app.feed.analytics.MainOrFilterFeedAnalytics
import inv.feature.feed.composite.api.composite.model.FeedPagination
import inv.feature.feed.composite.api.composite.model.screen.FeedScreen
import inv.library.composite.model.CompositeResponse
import inv.netcore.domain.interactor.ConnectionInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.CommonUtils2

class FeedViewModel(
    internal val feedRepository: CompositeRepository,
    internal val filterManager: FavoriteRepository,
    internal val connectionInteractor: ConnectionInteractor,
    internal val feedView: MainOrFilterFeedAnalytics,
) : ViewModel() {

    /**
     * Starts as loading with no screen; endReached starts true, so until a response arrives the
     * state reports no further pages.
     */
    internal val uiState =
        MutableStateFlow(
            CompositeUiState(
                screen = null,
                sections = emptyList(),
                0,
                isLoading = true,
                null,
                endReached = true
            )
        )
    val uiStateFlow: StateFlow<CompositeUiState> = uiState.asStateFlow()
    /**
     * A default Channel has no buffer, so send suspends until a collector of eventFlow takes the
     * value; receiveAsFlow hands each event to a single collector.
     */
    internal val events = Channel<String>()
    val eventFlow: Flow<String> = events.receiveAsFlow()

    /**
     * Cursor for the next page, passed by loadNewPage; initialLoad, loadWithNewFilters and refresh
     * pass null instead. It is set in applyResponse and loadNewPage, and null there also means the
     * end was reached.
     */
    internal var pagination: FeedPagination? = null

    /**
     * A plain Job that runs nothing, so the first cancel() has nothing to stop.
     */
    internal var loadJob: Job = Job()

    /**
     * Set by loadWithNewFilters; cleared at the start of every other load and when a filtered load
     * fails.
     */
    internal var filtersChanged = false
    /**
     * Snapshot taken before a filtered reload and written back to the filter manager if that
     * reload fails.
     */
    internal var activeFilters: Set<FeedFilter> = emptySet()

    /**
     * The empty state's reset: every filter is dropped and the feed loads again without them.
     */
    fun restoreFilters() {
        filterManager.saveFilters(emptySet(), true)
        // The old load is cancelled before the new one starts, so it cannot overwrite the state
        // produced by the reload.
        loadJob.cancel()
        loadJob = viewModelScope.launch { loadWithNewFilters() }
    }

    override fun onCleared() {
        feedView.clearScreenCache()
    }

    // Stores the next page, syncs the screen's selected filters and replaces the whole state.
    internal fun applyResponse(response: CompositeResponse) {
        // Leaves state and pagination untouched if the screen is not a FeedScreen or has no data,
        // so isLoading keeps its previous value.
        val data = (response.screenData as? FeedScreen)?.data ?: return
        val nextPagination = data.pagination
        pagination = nextPagination
        val filters = CommonUtils2.mapResponseFilters(data.selectedFilters).toSet()
        filterManager.saveFilters(filters, false)
        // For example, 5 sections with a cursor give false; 0 sections give true even with a
        // cursor.
        val endReached = response.sections.isEmpty() || nextPagination == null
        // Sections are replaced, not appended; the third value is 0 here, while loadNewPage passes
        // the number of newly added sections.
        uiState.value = CompositeUiState(
            screen = response.screenData,
            sections = response.sections,
            0,
            isLoading = false,
            null,
            endReached = endReached
        )
    }

    fun initialLoad() {
        loadJob.cancel()
        loadJob = viewModelScope.launch {
            filtersChanged = false
            // Discards earlier sections, screen and error before the request.
            uiState.value = CompositeUiState(
                screen = null,
                sections = emptyList(),
                0,
                isLoading = true,
                null,
                endReached = true
            )

            // Cancellation is rethrown; any other failure becomes a failed Result.
            val result: Result<CompositeResponse> = try {
                Result.success(
                    feedRepository.getFeedFiltered(
                        null,
                        CommonUtils2.mapRequestFilters(filterManager.getFilters())
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess { response ->
                applyResponse(response)
                feedView.onResponse(response)
            }.onFailure { error ->
                uiState.value = CompositeUiState(
                    screen = null,
                    sections = emptyList(),
                    0,
                    isLoading = false,
                    error,
                    endReached = true
                )
                feedView.reportConnectionError()
            }
        }
    }

}
