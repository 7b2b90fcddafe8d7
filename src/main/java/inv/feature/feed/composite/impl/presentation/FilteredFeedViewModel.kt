/*
 * Loads a filtered feed through the repository and publishes it as one CompositeUiState flow, with
 * retry events sent on a separate channel. loadInitial, refresh and loadNewPage each cancel the
 * running loadJob before they launch a new one, so only the latest request writes state. All three
 * read currentFilter, lastTimeRange and pagination, and RefreshCoroutine and LoadNewPageCoroutine
 * share these fields. applyResponse turns a first-page response into state and stores its
 * pagination, which loadNewPage then sends to the repository and replaces.
 */
package inv.feature.feed.composite.impl.presentation

import app.feed.analytics.NameFeedAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.feature.feed.composite.api.composite.model.FeedPagination
import inv.feature.feed.composite.api.composite.model.RequestFilter
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreen
import inv.feature.feed.composite.api.composite.model.screen.TimeRange
import inv.library.composite.model.CompositeResponse
import inv.netcore.domain.interactor.ConnectionInteractor
import java.util.concurrent.CancellationException
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import data.feed.composite.CompositeRepository
import app.composite.CompositeUiState
import stateupdates.updateError
import stateupdates.updateFinishLoading
import stateupdates.updateLoading

internal class FilteredFeedViewModel(
    val loader: CompositeRepository,
    internal val connectionInteractor: ConnectionInteractor,
    val tracker: NameFeedAnalytics
) : ViewModel() {

    /**
     * Starts as loading, with no screen, no sections and reachedListEnd true, which is the same
     * value loadInitial sets before each request.
     */
    val _state = MutableStateFlow(
        CompositeUiState(
            screen = null,
            emptyList(),
            0,
            isLoading = true,
            null,
            true
        )
    )
    val state: MutableStateFlow<CompositeUiState> = _state

    /**
     * Rendezvous channel: send suspends until a collector of retryFlow takes the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    val _retryChannel = Channel<Unit>()
    val retryFlow: Flow<Unit> = _retryChannel.receiveAsFlow()

    /**
     * Reading this before it is set throws. Every load reads it inside its try block, so an unset
     * filter ends as a failure result and does not escape the coroutine.
     */
    var currentFilter: RequestFilter by Delegates.notNull()
    var lastTimeRange: TimeRange? = null
    var pagination: FeedPagination? = null

    /**
     * Starts as a plain Job so the first cancel() has something to act on, and each load replaces
     * it.
     */
    private var loadJob: Job = Job()

    /**
     * Pagination is taken only from a FilteredFeedScreen, so any other screen type gives null and
     * marks the list end. For example, 4 sections with a null pagination still set reachedListEnd
     * to true, and the sections replace the list rather than extend it.
     */
    fun applyResponse(response: CompositeResponse) {
        val pagination = (response.screenData as? FilteredFeedScreen)?.data?.pagination
        this.pagination = pagination
        _state.value = CompositeUiState(
            screen = response.screenData,
            response.sections,
            0,
            isLoading = false,
            null,
            response.sections.isEmpty() || pagination == null
        )
    }

    override fun onCleared() {
        tracker.clearScreenCache()
    }

    fun loadInitial() {
        loadJob.cancel()
        loadJob = viewModelScope.launch {
            // Clears the screen and sections before the request, unlike refresh, which keeps the
            // shown list while loading.
            _state.value = CompositeUiState(
                screen = null,
                emptyList(),
                0,
                isLoading = true,
                null,
                true
            )
            // Cancellation is rethrown, any other failure is kept in the result
            val result = try {
                Result.success(
                    loader.getFeed(
                        null,
                        currentFilter,
                        lastTimeRange
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // On failure the error is stored with an empty list and reachedListEnd true, and the
            // connection error is reported to the tracker.
            result.fold(
                onSuccess = { response ->
                    applyResponse(response)
                    tracker.onResponse(response)
                },
                onFailure = {
                    _state.value = CompositeUiState(
                        screen = null,
                        emptyList(),
                        0,
                        isLoading = false,
                        it,
                        true
                    )
                    tracker.reportConnectionError()
                }
            )
        }
    }

    /**
     * Loads the first page again, from scratch, showing the initial loading state.
     */
    fun reload() = loadInitial()

    /**
     * Reloads from the first page and replaces the sections. A failure keeps the shown list,
     * stops loading and sends a retry event.
     */
    fun refresh() {
        loadJob.cancel()
        loadJob = viewModelScope.launch {
            _state.updateLoading()
            val result = try {
                // The first argument is the nextPage slot, and null asks for the first page again.
                // applyResponse then replaces pagination with the value from the new response.
                Result.success(loader.getFeed(null, currentFilter, lastTimeRange))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess { response ->
                applyResponse(response)
                tracker.trackScreenOpen(response)
            }.onFailure {
                _state.updateFinishLoading()
                // The channel has no buffer, so this suspends until retryFlow is collected, and
                // the tracker call after it waits too. A later load that cancels loadJob ends the
                // wait.
                _retryChannel.send(Unit)
                tracker.reportConnectionCacheError()
            }
        }
    }

    /**
     * Appends the next page to the shown sections. Pagination moves on only on success, so a
     * failed page is asked for again with the same pagination.
     */
    fun loadNewPage() {
        loadJob.cancel()
        loadJob = viewModelScope.launch {
            _state.updateLoading()
            val result = try {
                Result.success(loader.getFeed(pagination, currentFilter, lastTimeRange))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess { response ->
                val nextPagination = (response.screenData as? FilteredFeedScreen)?.data?.pagination
                // Reads the state at success time and appends to it. With 10 sections shown and 5
                // new ones, the list becomes 15 and newSectionTillIndex is 5. An empty page or a
                // null next pagination sets reachedListEnd.
                val current = _state.value
                val newSections = response.sections
                _state.value = CompositeUiState(
                    screen = current.screen,
                    current.sections + newSections,
                    newSections.size,
                    isLoading = false,
                    null,
                    newSections.isEmpty() || nextPagination == null
                )
                pagination = nextPagination
                tracker.indexPublications(response)
            }.onFailure { error ->
                _state.updateError(error)
                tracker.reportCacheError()
            }
        }
    }
}
