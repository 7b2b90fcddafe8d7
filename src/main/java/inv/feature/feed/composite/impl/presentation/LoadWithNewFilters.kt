/*
 * Reloads the feed from the first page after a filter change, announcing it with FILTERS_APPLIED.
 * The filters selected on the current screen are first copied into activeFilters; if the request
 * fails they are written back, loading ends and SNACKBAR_ERROR is sent. After either outcome,
 * resetFilters runs and the copy is emptied.
 */
package inv.feature.feed.composite.impl.presentation

import stateupdates.updateFinishLoading
import stateupdates.updateLoading
import unnamed.CommonUtils2
import inv.feature.feed.composite.api.composite.model.screen.FeedScreen
import inv.library.composite.model.CompositeResponse
import java.util.concurrent.CancellationException

internal suspend fun FeedViewModel.loadWithNewFilters() {
    // Suspends until a collector receives the event, so the request waits for it.
    events.send("FILTERS_APPLIED")
    filtersChanged = true
    // Empty when no FeedScreen has been loaded yet.
    val selectedFilters = (uiState.value.screen as? FeedScreen)?.data?.selectedFilters ?: emptyList()
    activeFilters = CommonUtils2.mapResponseFilters(selectedFilters).toSet()
    uiState.updateLoading()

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
        feedView.reportConnectionError()
        filterManager.saveFilters(activeFilters, false)
        filtersChanged = false
        uiState.updateFinishLoading()
        events.send("SNACKBAR_ERROR")
        feedView.restoreScreenInfo()
    }
    // Runs after both branches, but not if the coroutine is cancelled.
    filterManager.resetFilters()
    activeFilters = emptySet()
}
