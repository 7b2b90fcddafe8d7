package inv.feature.feed.composite.impl.presentation

import callback.ViewFinder
import inv.feature.feed.composite.api.composite.model.screen.FeedScreen
import inv.library.composite.model.CompositeResponse
import java.util.concurrent.CancellationException

internal suspend fun FeedViewModel.loadWithNewFilters() {
    // Send suspends until the event is collected, so the request waits for it.
    events.send("FILTERS_APPLIED")
    filtersChanged = true
    val selectedFilters = (uiState.value.screen as? FeedScreen)?.data?.selectedFilters ?: emptyList()
    // The previous selection, restored into filterManager if the request fails.
    activeFilters = selectedFilters.mapResponseFilters().toSet()
    ViewFinder.startLoading(uiState)

    // Cancellation is rethrown; any other failure becomes a failed Result.
    val result: Result<CompositeResponse> = try {
        Result.success(
            feedRepository.getFeedFiltered(
                pagination = null,
                filters = filterManager.currentFilters().mapRequestFilters()
            )
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result.onSuccess { response ->
        applyResponse(response)
        feedView.trackLoaded(response)
    }.onFailure { error ->
        feedView.trackError()
        filterManager.setFilters(activeFilters, false)
        filtersChanged = false
        ViewFinder.stopLoading(uiState)
        events.send("SNACKBAR_ERROR")
        feedView.trackFilterError()
    }
    // Runs after success and failure alike, but not on cancellation.
    filterManager.clearFilters()
    activeFilters = emptySet()
}
