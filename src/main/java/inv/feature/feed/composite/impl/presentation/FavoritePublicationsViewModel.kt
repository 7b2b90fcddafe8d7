/*
 * Loads a paginated favorites feed from the repository and publishes it to the screen as one state
 * flow. initialLoad and refresh fetch the first page with a null cursor and replace the state
 * through applyResponse, which also stores the next cursor. loadNewPage sends the stored cursor
 * and appends the sections it gets back. Each fetch turns any failure other than cancellation into
 * a Result, then updates the state and notifies the analytics callback. A failed refresh keeps the
 * current content and emits one event on eventFlow.
 */
package inv.feature.feed.composite.impl.presentation

import androidx.lifecycle.ViewModel
import app.composite.CompositeUiState
import app.feed.analytics.FavoritesFeedAnalytics
import data.feed.composite.CompositeRepository
import inv.feature.feed.composite.api.composite.model.FavoritePublicationsPagination
import inv.feature.feed.composite.api.composite.model.screen.FavoritePublicationsScreen
import inv.library.composite.model.CompositeResponse
import inv.netcore.domain.interactor.ConnectionInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.viewModelScope
import stateupdates.updateError
import stateupdates.updateFinishLoading
import stateupdates.updateLoading
import scopes.ViewModelScopes

class FavoritePublicationsViewModel(
    private val repository: CompositeRepository,
    internal val connectionInteractor: ConnectionInteractor,
    internal val callback: FavoritesFeedAnalytics
) : ViewModel() {

    /**
     * The starting state has no screen or sections and is marked loading, so observers show
     * progress before initialLoad runs.
     */
    internal val sharedState: MutableStateFlow<CompositeUiState> = MutableStateFlow(
        CompositeUiState(
            screen = null,
            sections = emptyList(),
            0,
            isLoading = true,
            null,
            true,
        )
    )
    /**
     * This is the same flow object as sharedState, so a write through either one is seen by both.
     */
    val state: MutableStateFlow<CompositeUiState> = sharedState

    /**
     * Holds the cursor from the last successful response; it is null before any load and whenever
     * a response carries no pagination.
     */
    private var pagination: FavoritePublicationsPagination? = null

    /**
     * A default Channel has no buffer, so send suspends until a collector of eventFlow receives
     * the event.
     */
    private val events = Channel<Unit>()
    val eventFlow: Flow<Unit> = events.receiveAsFlow()

    /**
     * Starts as a plain Job so the first cancel in initialLoad has a job to cancel.
     */
    private var loadJob: Job = Job()

    /**
     * refresh cancels this job so that an append still in flight cannot land on the newly loaded
     * first page.
     */
    private var pageJob: Job? = null

    override fun onCleared() {
        callback.clearScreenCache()
    }

    fun initialLoad() {
        // Cancelling the previous load means only the latest initialLoad writes the state.
        loadJob.cancel()
        loadJob = viewModelScope.launch {
            sharedState.value = CompositeUiState(
                screen = null,
                sections = emptyList(),
                0,
                isLoading = true,
                null,
                true,
            )

            // Cancellation is rethrown; any other failure becomes a failed Result.
            val result = try {
                Result.success(repository.getFavorites(null))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (result.isSuccess) {
                val data = result.getOrThrow()
                applyResponse(data).also { callback.onResponse(data) }
            }
            // On failure, the content is cleared and the error is placed in the fifth argument, so
            // anything shown before is dropped.
            if (result.exceptionOrNull() != null) {
                sharedState.value = CompositeUiState(
                    screen = null,
                    sections = emptyList(),
                    0,
                    isLoading = false,
                    result.exceptionOrNull(),
                    true,
                )
                callback.reportConnectionError()
            }
        }
    }

    fun loadNewPage() {
        pageJob = viewModelScope.launch {
            sharedState.updateLoading()

            val result = try {
                Result.success(repository.getFavorites(pagination))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (result.isSuccess) {
                val data = result.getOrThrow()
                // The cursor is read only when screenData is a FavoritePublicationsScreen;
                // otherwise it is null.
                val newPagination = (data.screenData as? FavoritePublicationsScreen)?.data?.pagination
                val currentState = sharedState.value

                // Keeps the screen and appends the new sections. For example, 10 shown plus 5 new
                // gives 15 sections and 5 as the third argument. The last flag is false only when
                // the page is non-empty and a cursor came back.
                sharedState.value = CompositeUiState(
                    screen = currentState.screen,
                    sections = currentState.sections + data.sections,
                    data.sections.size,
                    isLoading = false,
                    null,
                    !(data.sections.isNotEmpty() && newPagination != null),
                )
                pagination = newPagination
                callback.indexPublications(data)
            }
            if (result.exceptionOrNull() != null) {
                // The error is applied over the existing state, so pages that were already loaded
                // stay in place.
                sharedState.updateError(result.exceptionOrNull()!!)
                callback.reportCacheError()
            }
        }
    }

    fun refresh() {
        pageJob?.cancel()
        viewModelScope.launch {
            sharedState.updateLoading()

            val result = try {
                Result.success(repository.getFavorites(null))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (result.isSuccess) {
                val data = result.getOrThrow()
                applyResponse(data).also { callback.trackScreenOpen(data) }
            }
            if (result.exceptionOrNull() != null) {
                sharedState.updateFinishLoading()
                // This send suspends the refresh coroutine until the event is collected, and
                // reportCacheError runs only after that.
                events.send(Unit)
                callback.reportCacheError()
            }
        }
    }

    private fun applyResponse(data: CompositeResponse) {
        val pagination = (data.screenData as? FavoritePublicationsScreen)?.data?.pagination

        sharedState.value = CompositeUiState(
            screen = data.screenData,
            sections = data.sections,
            0,
            isLoading = false,
            null,
            data.sections.isEmpty() || pagination == null,
        )
        this.pagination = pagination
    }
}
