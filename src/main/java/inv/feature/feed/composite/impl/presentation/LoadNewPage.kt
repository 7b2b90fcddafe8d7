/*
 * Appends the next page to the sections already shown, requesting it with the stored cursor and
 * the current filters. On success the new sections are concatenated onto the old ones and the
 * cursor advances; on failure the error goes into the state and the cursor stays as it was, so a
 * retry requests the same page.
 */
package inv.feature.feed.composite.impl.presentation

import stateupdates.updateError
import stateupdates.updateLoading
import unnamed.CommonUtils2
import app.composite.CompositeUiState
import inv.feature.feed.composite.api.composite.model.screen.FeedScreen
import inv.library.composite.model.CompositeResponse
import java.util.concurrent.CancellationException

internal suspend fun FeedViewModel.loadNewPage() {
    filtersChanged = false
    uiState.updateLoading()

    // Cancellation is rethrown; any other failure becomes a failed Result.
    val result: Result<CompositeResponse> = try {
        Result.success(
            feedRepository.getFeedFiltered(
                pagination,
                CommonUtils2.mapRequestFilters(filterManager.getFilters())
            )
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result.onSuccess { response ->
        val nextPagination = (response.screenData as? FeedScreen)?.data?.pagination
        val current = uiState.value
        val newSections = response.sections
        // For example, 10 shown plus 5 new gives 15 sections with 5 as the third value; the screen
        // is kept from the current state, not taken from the response.
        val accumulated = current.sections + newSections
        val endReached = newSections.isEmpty() || nextPagination == null

        uiState.value = CompositeUiState(
            screen = current.screen,
            sections = accumulated,
            newSections.size,
            isLoading = false,
            null,
            endReached = endReached
        )
        // Unlike applyResponse, the response's selected filters are not saved back to the filter
        // manager.
        pagination = nextPagination
        feedView.indexPublications(response)
    }.onFailure { error ->
        uiState.updateError(error)
        feedView.reportCacheError()
    }
}
