/*
 * Reloads the first page with the current filters, marking the state as loading instead of
 * resetting it as initialLoad does. A successful response goes through applyResponse and is
 * reported as a screen open; a failure ends loading and sends SNACKBAR_ERROR without putting the
 * error into the state.
 */
package inv.feature.feed.composite.impl.presentation

import stateupdates.updateFinishLoading
import stateupdates.updateLoading
import unnamed.CommonUtils2
import inv.library.composite.model.CompositeResponse
import java.util.concurrent.CancellationException

internal suspend fun FeedViewModel.refresh() {
    filtersChanged = false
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
        feedView.trackScreenOpen(response)
    }.onFailure {
        // Pagination and the current sections are not replaced on failure.
        uiState.updateFinishLoading()
        events.send("SNACKBAR_ERROR")
        feedView.reportConnectionCacheError()
    }
}
