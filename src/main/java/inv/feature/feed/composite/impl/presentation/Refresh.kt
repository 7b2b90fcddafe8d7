package inv.feature.feed.composite.impl.presentation

import callback.ViewFinder
import inv.library.composite.model.CompositeResponse
import java.util.concurrent.CancellationException

/**
 * Reloads from the first page and replaces the sections; on failure the state is not replaced,
 * loading stops and a snackbar event is sent.
 */
internal suspend fun FeedViewModel.refresh() {
    filtersChanged = false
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
        feedView.trackRefresh(response)
    }.onFailure {
        ViewFinder.stopLoading(uiState)
        events.send("SNACKBAR_ERROR")
        feedView.trackRefreshError()
    }
}
