/*
 * Loads a provider feed through the repository and publishes it as one CompositeUiState in a state
 * flow. Each entry point cancels the coroutine held in loadJob before launching its own, so only
 * one load runs at a time. Successful responses store the pagination that the next page load
 * passes on, and each outcome is also reported on view.
 */
package inv.feature.feed.composite.impl.presentation

import app.composite.CompositeUiState
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import inv.feature.feed.composite.api.composite.model.FeedPagination
import inv.feature.feed.composite.api.composite.model.screen.ProviderScreen
import inv.library.composite.model.CompositeResponse
import inv.netcore.domain.interactor.ConnectionInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.feed.analytics.ProviderFeedAnalytics
import data.feed.composite.CompositeRepository
import inv.feature.feed.composite.impl.presentation.loadNewPage as loadNextPage
import inv.feature.feed.composite.impl.presentation.refresh as refreshFeed

class ProviderViewModel(
    internal val repository: CompositeRepository,
    internal val connectionInteractor: ConnectionInteractor,
    internal val view: ProviderFeedAnalytics,
) : ViewModel() {

    /**
     * Starts in the loading state with no screen or sections, the same values initialLoad writes
     * again before it fetches.
     */
    internal val state = MutableStateFlow(
        CompositeUiState(
            screen = null,
            sections = emptyList(),
            0,
            isLoading = true,
            null,
            true,
        )
    )
    val exposedState: MutableStateFlow<CompositeUiState> = state

    /**
     * With a rendezvous channel, send suspends until a collector of eventFlow takes the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    internal val eventChannel = Channel<Unit>(Channel.RENDEZVOUS)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Only loadNewPage passes this to getFeedSince, since the other loads pass null. It is
     * overwritten on each successful response and becomes null when the screen data is not a
     * ProviderScreen or has no pagination.
     */
    internal var pagination: FeedPagination? = null
    internal var page: Long = 0L
    private var loadJob: Job = Job()

    override fun onCleared() {
        view.clearScreenCache()
    }

    fun initialLoad() {
        loadJob.cancel()
        loadJob = viewModelScope.launch {
            state.value = CompositeUiState(
                screen = null,
                sections = emptyList(),
                0,
                isLoading = true,
                null,
                true,
            )
            // Cancellation is rethrown so it is not reported as a load failure.
            val result = try {
                // Ignores the stored pagination and asks for the first page, so the result is a
                // fresh list.
                Result.success(repository.getFeedSince(null, page))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // On success, applyResponse replaces the state and pagination before view sees the
            // response. On failure, the state resets to no screen and no sections with the error
            // attached, which drops any list shown before.
            result
                .onSuccess { response ->
                    applyResponse(this@ProviderViewModel, response)
                    view.onResponse(response)
                }
                .onFailure { error ->
                    state.value = CompositeUiState(
                        screen = null,
                        sections = emptyList(),
                        0,
                        isLoading = false,
                        error,
                        true,
                    )
                    view.reportConnectionError()
                }
        }
    }

    /**
     * Reloads from the first page and replaces the sections. A failure keeps the shown list,
     * stops loading and sends a reload-error event.
     */
    fun refresh() {
        loadJob.cancel()
        loadJob = viewModelScope.launch { refreshFeed() }
    }

    /**
     * Appends the next page. Pagination moves on only on success, so a failed page is asked for
     * again with the same pagination.
     */
    fun loadNewPage() {
        loadJob.cancel()
        loadJob = viewModelScope.launch { loadNextPage() }
    }

    internal companion object {
        /**
         * Replaces the whole state with the response's screen and sections and stores the new
         * pagination. It is shared by initialLoad and refresh.
         */
        fun applyResponse(
            model: ProviderViewModel,
            response: CompositeResponse
        ) {
            val newPagination = (response.screenData as? ProviderScreen)?.data?.pagination
            // For example, 10 sections with a ProviderScreen that lacks pagination still give
            // true, as does a response with no sections at all.
            val isEmpty = response.sections.isEmpty() || newPagination == null
            model.state.value = CompositeUiState(
                screen = response.screenData,
                sections = response.sections,
                0,
                isLoading = false,
                null,
                isEmpty,
            )
            model.pagination = newPagination
        }
    }
}
